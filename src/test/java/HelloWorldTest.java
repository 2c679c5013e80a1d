/*
 * Launches each named program twice as its own JVM in one fresh temporary folder and checks that
 * stdout grows by one "Hello World" row per run. The second run must therefore find what the first
 * left in that folder.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class HelloWorldTest
{
   @Test
   public void helloWorldPrintsOneMoreRowEachRun() throws Exception
   {
      checkTwoRuns("HelloWorld");
   }

   @Test
   public void helloWorldJDBCPrintsOneMoreRowEachRun() throws Exception
   {
      checkTwoRuns("HelloWorldJDBC");
   }

   //  Runs the program twice in a new empty folder, as a user would from a shell
   private static void checkTwoRuns(String program) throws Exception
   {
      File folder = Files.createTempDirectory(program).toFile();
      assertEquals("Hello World\n", run(program, folder));
      assertEquals("Hello World\nHello World\n", run(program, folder));
   }

   private static String run(String program, File folder) throws Exception
   {
      // Uses this test's own java binary and classpath so the child process finds the program
      // classes; stderr shows on the test console.
      Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
         "-cp", System.getProperty("java.class.path"), program)
         .directory(folder).redirectError(ProcessBuilder.Redirect.INHERIT).start();
      // Reads stdout to the end before waiting, so the child never blocks on a full pipe.
      String out = new String(process.getInputStream().readAllBytes());
      process.waitFor();
      return out;
   }
}
