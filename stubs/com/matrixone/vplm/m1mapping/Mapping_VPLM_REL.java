// Stand-in for the server's library: a dictionary type mapped to a relationship.
package com.matrixone.vplm.m1mapping;

import matrix.db.Context;
import matrix.db.RelationshipType;

public class Mapping_VPLM_REL extends Mapping {
    Mapping_VPLM_REL(String m1Name) {
        super(m1Name);
    }

    public int getPattern(Context context) {
        return 2;
    }

    public RelationshipType getM1Relationship(Context context) {
        return new RelationshipType(m1Name);
    }
}
