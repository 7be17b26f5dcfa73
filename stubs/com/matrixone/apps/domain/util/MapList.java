// Stand-in for the server's library: the rows of a table, a list of maps.
package com.matrixone.apps.domain.util;

import java.util.ArrayList;

public class MapList extends ArrayList {
}
