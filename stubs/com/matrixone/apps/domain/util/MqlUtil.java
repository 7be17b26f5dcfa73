// Stand-in for the server's library: answers the MQL commands that the programs send from the
// context's data file, whose keys are kind.name.field (see README).
package com.matrixone.apps.domain.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

import matrix.db.Context;

public class MqlUtil {
    /**
     * Answers "print KIND NAME [select FIELD dump]" and "list KIND PATTERN [select name dump SEP]",
     * after $1..$n are replaced by whole arguments.
     */
    public static String mqlCommand(Context context, String command, String[] args) throws FrameworkException {
        String[] words = command.trim().split("\\s+");
        for (int i = 0; i < words.length; i++) {
            if (words[i].matches("\\$\\d+")) {
                words[i] = args[Integer.parseInt(words[i].substring(1)) - 1];
            }
        }
        Properties data = context.getData();
        boolean select = words.length > 5 && words[3].equals("select") && words[5].equals("dump");
        if (words[0].equals("list") && (words.length == 3 || words.length == 7 && select && words[4].equals("name"))) {
            return String.join("\n", names(data, words[1], words[2]));
        }
        if (words[0].equals("print") && (words.length == 3 || words.length == 6 && select)) {
            Map fields = fields(data, words[1], words[2]);
            if (fields.isEmpty()) {
                throw new FrameworkException(words[1] + " '" + words[2] + "' does not exist");
            }
            if (words.length == 6) {
                return (String) fields.getOrDefault(words[4], "");
            }
            List lines = new ArrayList();
            for (Object field : fields.keySet()) {
                // A rule's relationships are printed under the label "Relationship Type".
                lines.add((field.equals("relationship") ? "Relationship Type" : field) + ": " + fields.get(field));
            }
            return String.join("\n", lines);
        }
        throw new FrameworkException("unknown command: " + command);
    }

    /** The sorted names of the objects of a kind that match the pattern, where * matches any run. */
    private static TreeSet names(Properties data, String kind, String pattern) {
        List parts = new ArrayList();
        for (String part : pattern.split("\\*", -1)) {
            parts.add(Pattern.quote(part));
        }
        Pattern matcher = Pattern.compile(String.join(".*", parts));
        TreeSet names = new TreeSet();
        for (String key : data.stringPropertyNames()) {
            int end = key.lastIndexOf('.');
            if (key.startsWith(kind + ".") && end > kind.length()) {
                String name = key.substring(kind.length() + 1, end);
                if (matcher.matcher(name).matches()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** The fields of one object, by field name; empty when there is no such object. */
    private static TreeMap fields(Properties data, String kind, String name) {
        String prefix = kind + "." + name + ".";
        TreeMap fields = new TreeMap();
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith(prefix) && key.indexOf('.', prefix.length()) < 0) {
                fields.put(key.substring(prefix.length()), data.getProperty(key));
            }
        }
        return fields;
    }
}
