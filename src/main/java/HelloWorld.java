import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class HelloWorld
{
   /**
    * Connecting and the final close sit outside the catch below, so their errors leave main.
    */
   public static void main(String args[]) throws SQLException
   {
      //  Connect to local RDM database
      Connection con = DriverManager.getConnection("jdbc:raima:rdm://local");
      try
      {
         //  Create a Statement object to execute SQL statements
         Statement stmt = con.createStatement();
         try
         {
            //  Create a new RDM database and table if this is first execution
            try
            {
               // Any SQLException here, not only an existing database, leads to USE; a failing USE
               // reaches the outer handler.
               stmt.execute("CREATE DATABASE hello_db");
               stmt.execute("CREATE TABLE hello_table (f00 char(31))");
               con.commit();
            }
            catch (SQLException e)
            {
               //  Database already exists so must be subsequent execution
               stmt.execute("USE hello_db");
            }

            //  Execute INSERT and commit
            stmt.executeUpdate("INSERT INTO hello_table VALUES ('Hello World')");
            con.commit();

            //  Execute a SELECT statement and print result
            ResultSet rs = stmt.executeQuery("SELECT * FROM hello_table");
            try
            {
               // Each run commits another row, so three runs print three lines.
               while (rs.next())
                  System.out.println(rs.getString(1));
            }
            finally
            {
               rs.close();
            }
         }
         finally
         {
            stmt.close();
         }
      }
      catch (SQLException e)
      {
         System.err.println("SQLException : " + e.toString());
      }
      finally
      {
         con.close();
      }
   }
}
