// Stand-in for the server's library: a trace on stderr, whose level (0, the default, is off)
// comes from the system property trace.level.
package com.dassault_systemes.plmsecurity.util;

public class Logger {
    private int indent = 0;

    public static Logger getLogger(String name) {
        return new Logger();
    }

    public boolean isTracing(int level) {
        return Integer.getInteger("trace.level", 0) >= level;
    }

    public void traceText(String text) {
        if (isTracing(1)) {
            System.err.println("  ".repeat(indent) + text);
        }
    }

    public void traceIndent() {
        indent++;
    }

    public void traceUnindent() {
        indent--;
    }
}
