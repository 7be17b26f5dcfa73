// Stand-in for the server's library: a dictionary type mapped to a business type.
package com.matrixone.vplm.m1mapping;

import matrix.db.BusinessType;
import matrix.db.Context;

public class Mapping_VPLM_CLASS extends Mapping {
    Mapping_VPLM_CLASS(String m1Name) {
        super(m1Name);
    }

    public int getPattern(Context context) {
        return 0;
    }

    public BusinessType getM1Type(Context context) {
        return new BusinessType(m1Name);
    }
}
