// Stand-in for the server's library: finds a dictionary type's mapping in the context's data
// file, dictionarytype.T.type for a business type, dictionarytype.T.relationship for a
// relationship.
package com.matrixone.vplm.m1mapping;

import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionary;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionaryType;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;

import matrix.db.Context;

public class MappingManager {
    public static MappingManager getMappingManager(IVPLMCoreDictionary dictionary) {
        return new MappingManager();
    }

    /** The type's mapping, or null when it has none. */
    public Mapping getEntityMapping(Context context, IVPLMCoreDictionaryType type) throws FrameworkException {
        String[] name = new String[] { type.getName(context) };
        String businessType = MqlUtil.mqlCommand(context, "print dictionarytype $1 select type dump", name);
        if (!businessType.equals("")) {
            return new Mapping_VPLM_CLASS(businessType);
        }
        String relationship = MqlUtil.mqlCommand(context, "print dictionarytype $1 select relationship dump", name);
        return relationship.equals("") ? null : new Mapping_VPLM_REL(relationship);
    }
}
