// Stand-in for the server's library: a type of the data dictionary.
package com.dassault_systemes.vplmcoredictionaryinterfaces;

import com.matrixone.apps.domain.util.FrameworkException;

import matrix.db.Context;

public interface IVPLMCoreDictionaryType {
    String getName(Context context);

    String getCoreType(Context context) throws FrameworkException;
}
