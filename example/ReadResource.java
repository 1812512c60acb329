/*
 * Prints each named resource's text via IOTools, or reports it missing.
 */
import com.af.plugins.io.IOTools;

public class ReadResource {

    public static void main(String[] args) {
        for (String name : args) {
            if (IOTools.hasResource(name)) {
                // print, not println, since the text keeps its own line breaks.
                System.out.print(IOTools.readText(name));
            } else {
                System.out.println(name + " is missing");
            }
        }
    }

}
