/*
 * Runs the demo declaration from the command line: two, three or five arguments choose the
 * parseDocument overload, then the return code, the chosen version and the reporting period from
 * getInfo are printed.
 */
package demovalidator;

import dec.Info;
import dec.ValidatorRoot;

// exemplu de declaratie: DemoValidator document erori [versiune | an luna tip]
public class DemoValidator extends ValidatorRoot {
    public DemoValidator() {
        // From 2023-01 the rows switch to the v1 validator and Parameters_v1, which widens the sum
        // range to 0..5000.
        initialize("demo", new String[] {"2020-01 1.0 0 0 x", "2023-01 2.0 1 1 x"});
    }
    public static void main(String[] args) {
        DemoValidator vld = new DemoValidator();
        int ret;
        if (args.length == 2) ret = vld.parseDocument(args[0], args[1]);
        else if (args.length == 3) ret = vld.parseDocument(args[0], args[1], args[2]);
        else ret = vld.parseDocument(args[0], args[1], Integer.parseInt(args[2]),
                                     Integer.parseInt(args[3]), args[4]);
        Info info = vld.getInfo();
        System.out.println("cod="+ret+" versiune="+info._version+
                           " perioada="+info._an+"-"+info._luna+" "+info._tipPerioada);
    }
}
