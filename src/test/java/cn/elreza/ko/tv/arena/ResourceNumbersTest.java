/*
 * Walks every R.java and R$type.java source under the directory named by the first.r.dir property
 * (src/main/java by default) and reads each typed table's int fields. Each field whose name the
 * running table still defines must resolve, by its written number, to the same type and name; the
 * checked count makes a run that matched nothing fail.
 */
package cn.elreza.ko.tv.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every number of the first commit's R tables that names a resource the app defines must still name that
 * resource in the table the app runs with: numbers written in the code keep their meaning. Only the resource table
 * is read, so the plain Application is enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceNumbersTest {

    /**
     * Group 1 takes the type from a class named R$type, group 2 from a nested class such as "class
     * id {"; the outer "class R {" fills neither and is skipped.
     */
    private static final Pattern TABLE = Pattern.compile("class\\s+R(?:\\$(\\w+))?\\s*\\{|class\\s+(\\w+)\\s*\\{");
    /**
     * Matches decimal or 0x-prefixed values, e.g. "int app_name = 0x7f0f001b;".
     */
    private static final Pattern FIELD = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");

    @Test
    public void firstCommitNumbersNameTheirResources() throws IOException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int checked = 0;
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("first.r.dir", "src/main/java")))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("R(\\$\\w+)?\\.java"))::iterator) {
                String text = new String(Files.readAllBytes(p), "UTF-8");
                Matcher t = TABLE.matcher(text);
                while (t.find()) {
                    String type = t.group(1) != null ? t.group(1) : t.group(2);
                    // styleable fields are indexes into attribute arrays, not resource numbers.
                    if (type == null || type.equals("styleable")) {
                        continue;
                    }
                    // A non-styleable table body holds no inner braces, so the first closing brace
                    // ends it.
                    int end = text.indexOf('}', t.end());
                    Matcher f = FIELD.matcher(text.substring(t.end(), end));
                    while (f.find()) {
                        // Long.decode accepts the 0x form and values above Integer.MAX_VALUE,
                        // which Integer.decode rejects; intValue keeps the low 32 bits.
                        int number = Long.decode(f.group(2)).intValue();
                        // Names no longer defined are passed over rather than failed.
                        if (res.getIdentifier(f.group(1), type, pkg) != 0) {
                            assertEquals(type + "/" + f.group(1), type + "/" + f.group(1),
                                    res.getResourceTypeName(number) + "/" + res.getResourceEntryName(number));
                            checked++;
                        }
                    }
                }
            }
        }
        assertTrue("no resource of the first commit's tables is defined", checked > 0);
    }
}
