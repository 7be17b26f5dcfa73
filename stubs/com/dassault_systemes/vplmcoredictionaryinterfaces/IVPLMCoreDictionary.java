// Stand-in for the server's library: the data dictionary.
package com.dassault_systemes.vplmcoredictionaryinterfaces;

import com.matrixone.apps.domain.util.FrameworkException;

import java.util.List;

import matrix.db.Context;

public interface IVPLMCoreDictionary {
    List getModelers(Context context) throws FrameworkException;
}
