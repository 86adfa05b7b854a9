// Run by exec-maven-plugin in phase initialize (java source-file mode, jetifier-processor on the class path):
// rewrites each AAR of args[0] (built for the old support library) to androidx, into args[1] under the same name.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
  public static void main(String[] a) {
    Set<FileMapping> m = new HashSet<>();
    for (File in : new File(a[0]).listFiles((d, n) -> n.endsWith(".aar"))) {
      m.add(new FileMapping(in, new File(a[1], in.getName())));
    }
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
        .transform2(m, true, false);
    System.out.println("jetify: " + m.size() + " AARs from " + a[0]);
  }
}
