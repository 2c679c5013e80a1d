//  Stand-in for the RDM JDBC driver, which is not to be had here. It accepts jdbc:raima:rdm: URLs and
//  hands each connection on to an embedded H2 database, rdm.mv.db in the working directory. H2 has no
//  CREATE DATABASE, so that statement makes a schema of the same name and puts it in use; every other
//  call goes to H2 unchanged.
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RdmDriver implements Driver
{
   private static final Pattern CREATE_DATABASE =
      Pattern.compile("\\s*CREATE\\s+DATABASE\\s+(\\w+)\\s*", Pattern.CASE_INSENSITIVE);

   static
   {
      try
      {
         DriverManager.registerDriver(new RdmDriver());
      }
      catch (SQLException e)
      {
         throw new ExceptionInInitializerError(e);
      }
   }

   public Connection connect(String url, Properties info) throws SQLException
   {
      if (!acceptsURL(url))
         return null;
      return (Connection) handOn(new org.h2.Driver().connect("jdbc:h2:./rdm;MODE=MySQL", info), Connection.class);
   }

   //  Passes every call to target; statements come back wrapped, and CREATE DATABASE becomes a schema
   private static Object handOn(Object target, Class<?> type)
   {
      return Proxy.newProxyInstance(RdmDriver.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) ->
      {
         try
         {
            if (method.getName().equals("createStatement"))
               return handOn(method.invoke(target, args), Statement.class);
            Matcher database = CREATE_DATABASE.matcher(method.getName().equals("execute") ? (String) args[0] : "");
            if (database.matches())
            {
               ((Statement) target).execute("CREATE SCHEMA " + database.group(1));
               return ((Statement) target).execute("USE " + database.group(1));
            }
            return method.invoke(target, args);
         }
         catch (InvocationTargetException e)
         {
            throw e.getCause();
         }
      });
   }

   public boolean acceptsURL(String url)
   {
      return url.startsWith("jdbc:raima:rdm:");
   }

   public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
   {
      return new DriverPropertyInfo[0];
   }

   public int getMajorVersion()
   {
      return 1;
   }

   public int getMinorVersion()
   {
      return 0;
   }

   public boolean jdbcCompliant()
   {
      return false;
   }

   public Logger getParentLogger() throws SQLFeatureNotSupportedException
   {
      throw new SQLFeatureNotSupportedException();
   }
}
