// Stand-in for the server: connects a Context to a data file, then loads each program named,
// constructs it and calls its method with packed arguments, printing each result.
// Usage: RunProgram DATAFILE USER ROLE CALL... where a CALL is PROGRAM or PROGRAM:METHOD
// (mxMain when none is named), followed by its own key=value arguments; [a,b] is a list.

import com.matrixone.apps.domain.util.MapList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import matrix.db.Context;
import matrix.db.JPO;

public class RunProgram {
    public static void main(String[] args) throws Throwable {
        Context context = new Context(args[1], args[2]);
        context.connect(args[0]);
        MapList rows = new MapList();
        for (int i = 3; i < args.length; i++) {
            HashMap map = new HashMap();
            map.put("charSet", "UTF-8");
            map.put("objectList", rows);
            String[] call = args[i].split(":", 2);
            while (i + 1 < args.length && args[i + 1].contains("=")) {
                String[] pair = args[++i].split("=", 2);
                boolean list = pair[1].startsWith("[") && pair[1].endsWith("]");
                map.put(pair[0], list ? new ArrayList(Arrays.asList(pair[1].substring(1, pair[1].length() - 1).split(","))) : pair[1]);
            }
            Class program = Class.forName(call[0] + "_mxJPO");
            Object instance = program.getConstructor(Context.class, String[].class).newInstance(context, new String[0]);
            Method method = program.getMethod(call.length > 1 ? call[1] : "mxMain", Context.class, String[].class);
            Object result;
            try {
                result = method.invoke(instance, context, JPO.packArgs(map));
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (result instanceof MapList) {
                rows = (MapList) result;
            }
            if (result instanceof List) {
                ((List) result).forEach(System.out::println);
            } else if (result != null) {
                System.out.println(result);
            }
        }
    }
}
