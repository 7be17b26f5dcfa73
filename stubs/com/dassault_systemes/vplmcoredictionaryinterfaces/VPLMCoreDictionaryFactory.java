// Stand-in for the server's library: gives the data dictionary, whose modelers
// (modeler.M.types) and types (dictionarytype.T.coretype) come from the context's data file.
package com.dassault_systemes.vplmcoredictionaryinterfaces;

import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.jsystem.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;

public class VPLMCoreDictionaryFactory {
    public static VPLMCoreDictionaryFactory createInstance() {
        return new VPLMCoreDictionaryFactory();
    }

    public IVPLMCoreDictionary getDictionary() {
        return context -> {
            List modelers = new ArrayList();
            for (String name : StringUtils.split(MqlUtil.mqlCommand(context, "list modeler $1", new String[] { "*" }), "\n")) {
                modelers.add(modeler(name));
            }
            return modelers;
        };
    }

    private static IVPLMCoreDictionaryModeler modeler(String name) {
        return new IVPLMCoreDictionaryModeler() {
            public String getName(Context context) {
                return name;
            }

            public List getTypes(Context context) throws FrameworkException {
                List types = new ArrayList();
                for (String type : StringUtils.split(MqlUtil.mqlCommand(context, "print modeler $1 select types dump", new String[] { name }), ",")) {
                    types.add(type(type));
                }
                return types;
            }
        };
    }

    private static IVPLMCoreDictionaryType type(String name) {
        return new IVPLMCoreDictionaryType() {
            public String getName(Context context) {
                return name;
            }

            public String getCoreType(Context context) throws FrameworkException {
                return MqlUtil.mqlCommand(context, "print dictionarytype $1 select coretype dump", new String[] { name });
            }
        };
    }
}
