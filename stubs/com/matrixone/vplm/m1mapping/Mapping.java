// Stand-in for the server's library: how a dictionary type maps to a server type.
package com.matrixone.vplm.m1mapping;

import matrix.db.Context;

public abstract class Mapping {
    protected final String m1Name;

    Mapping(String m1Name) {
        this.m1Name = m1Name;
    }

    /** 0 for a class mapping, 2 for a relationship mapping. */
    public abstract int getPattern(Context context);

    public String toString() {
        return getClass().getSimpleName() + " " + m1Name;
    }
}
