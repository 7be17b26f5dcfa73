// Stand-in for the server's library: a modeler of the data dictionary and its types.
package com.dassault_systemes.vplmcoredictionaryinterfaces;

import com.matrixone.apps.domain.util.FrameworkException;

import java.util.List;

import matrix.db.Context;

public interface IVPLMCoreDictionaryModeler {
    String getName(Context context);

    List getTypes(Context context) throws FrameworkException;
}
