package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 * Singleton class to handle Apps' Guest user functionality.  This
 * consists of fetching and storing instance variables at
 * initialization time and retrieving attributes and information
 * for users.
 */
public class Guest implements DatabaseClass
{
    public static final String RCS_ID = "$Header: Guest.java 120.9 2009/12/01 18:51:29 rnix ship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, Guest.class);

    /**
     * Value used to allocate string buffers; <b>must be > (handily) the maximum
     * bytes for a "username/password" combo string</b>.
     */
    public static final int MAX_SECRET_LENGTH = 175;

    /** Singleton */
    public static final Guest GUEST = new Guest();

    /**
     * @return Guest
     */
    public static Guest getInstance()  { return GUEST; }

    /**
     * Non-instantiable
     */
    private Guest()  { super(); }

    /**
     * Retrieve the Guest user's username.
     * @return guest user's username
     */
    public String getUser()  { return getDelegate().getUser(); }

    /**
     * Retrieve the Guest user's password.
     * @return guest user's password
     */
    public String getPwd()  { return getDelegate().getPwd(); }

    /**
     * Retrieve the Guest user's username/password combination.
     * @return guest user's "secret" (or username/password combo)
     */
    public String getUserPwd()  { return getDelegate().getUserPwd(); }

    /**
     * Represent the Guest user as a String by its {@link #getUserPwd
     * secret}.
     * @return string representation of the guest user
     */
    public String toString()  { return getDelegate().toString(); }

    /**
     * Gets if the specified username is that of the Guest user.
     * @param  user - user name
     * @return true if user is guest
     */
    public static boolean isGuest(String user)
    {
        // The delegate is built on first use, so these calls may query the database and throw a
        // RuntimeException if the guest user cannot be set up.
        return getDelegate().isGuest(user);
    }

    /**
     * Gets if the specified userid is that of the Guest user.
     * @param  userid - user id
     * @return true if user is guest
     */
    public static boolean isGuest(int userid)  { return getDelegate().isGuest(userid); }

    public static boolean verifyCredentials()  { return getDelegate().verifyCredentials(); }

    /**
     * Return (and retrieve if necessary) the singleton holding
     * the guest user information.
     * @return guest user
     */
    private static GuestDelegate getDelegate()
    {
        return GuestDelegate.getInstance();
    }


    public static void main(String[] args)
    {

    }


    /** This class's singleton instance allows us to reduce the
     *  number of trips to the database per guest user function
     *  to one (if able to successfully be initialized).
     */
    private static class GuestDelegate implements DatabaseClass
    {
        private final String mName;
        private final String mPwd;
        private final String mSlashName;
        private final int mUserId;

        private static      GuestDelegate GUEST = null;

        /**
         * Return the singleton instance, creating it on first use.
         * @return guest delegate
         */
        public static synchronized GuestDelegate getInstance()
        {
            if (null != GUEST)  return GUEST;

            try
            {
                GUEST = new GuestDelegate();
            }
            catch (RuntimeException ex)
            {
                throw ex;
            }

            return GUEST;
        }

        /** Non-instantiable externally */
        private GuestDelegate()
        {
            super();

            WebAppsContext ctx = null;

            try

            {
                ctx = new WebAppsContext();
                ctx.getErrorStack().clear();

                String sql = null;
                OracleCallableStatement cstmt = null;

                sql = "BEGIN :1 := FND_WEB_SEC.GET_GUEST_USERNAME_PWD; END;";

                Connection conn = ctx.getJDBCConnection();
                String combined = null;

                if (conn == null)
                {
                    throw new NullPointerException("null connection");
                }

                try
                {
                    cstmt = (OracleCallableStatement)conn.prepareCall(sql);
                    // The out value is capped at MAX_SECRET_LENGTH characters.
                    cstmt.registerOutParameter(1, Types.VARCHAR, 0, MAX_SECRET_LENGTH);
                    cstmt.execute();
                    combined = cstmt.getString(1);
                }
                catch (SQLException ex)
                {
                    throw new RuntimeException(ex.getMessage());
                }
                finally
                {
                    JDBC.close(cstmt);
                    // The connection is released whether or not the query succeeded.
                    ctx.releaseJDBCConnection();
                }

                UserPwd temp = null;

                try
                {
                    temp = new UserPwd(combined);
                }
                catch (IllegalArgumentException ex)
                {
                    throw new RuntimeException("Undefined guest user or invalid "
                                               + "guest user format: "
                                               + combined);
                }

                SessionManager mgr = ctx.getSessionManager();
                SessionManager.AuthStatusCode statusCode = mgr.validatePwd(temp);

                // A null status means validation itself failed, and the error stack carries the
                // reason; INVALID means the guest credentials were rejected.
                if (null == statusCode)
                    throw new RuntimeException(ctx.getErrorStack().getAllMessages());
                else if (SessionManager.AuthStatusCode.INVALID == statusCode)
                    throw new RuntimeException("Guest user/pwd does not exist or match: "
                                               + combined);

                mName = temp.getUsername();
                mPwd = temp.getPassword();
                mSlashName = temp.toString();
                mUserId = ctx.getUserIdFromName(mName);

                // -1 from the name lookup means no such user.
                if (-1 == mUserId)
                    throw new RuntimeException("Unable to get userid for guest user " + mName);
            }
            finally
            {
                if (null != ctx)  ctx.freeWebAppsContext();
            }
        }

        /**
         * Retrieve the Guest user's username.
         * @return guest user's username
         */
        public String getUser()  { return mName; }

        /**
         * Retrieve the Guest user's password.
         * @return guest user's password
         */
        public String getPwd()  { return mPwd; }

        /**
         * Retrieve the Guest user's username/password combination.
         * @return guest user's "secret" (or username/password combo)
         */
        public String getUserPwd()  { return mSlashName; }

        /**
         * Represent the Guest user as a String by its {@link #getUserPwd
         * secret}.
         * @return string representation of the guest user
         */
        public String toString()  { return mSlashName; }


        /**
         * Gets if the specified username is that of the Guest user.
         * @param  user - user name
         * @return true if user is guest
         */
        public static boolean isGuest(String user)
        {
            // The comparison ignores case. GUEST must already be set, which the outer class
            // guarantees by going through getInstance.
            return GUEST.mName.equalsIgnoreCase(user);
        }

        /**
         * Gets if the specified userid is that of the Guest user.
         * @param  userid - user id
         * @return true if user is guest
         */
        public static boolean isGuest(int userid)
        {
            return GUEST.mUserId == userid;
        }

        /**
         * Runs a fresh database check on every call and does not use the cached credentials.
         */
        public static boolean verifyCredentials()
        {
            boolean    ret = false;
            WebAppsContext ctx = null;

            try
            {
                ctx = new WebAppsContext();
                ctx.getErrorStack().clear();

                String sql = null;
                OracleCallableStatement cstmt = null;

                sql = "DECLARE" +
                      " res boolean;" +
                      " char_res varchar2(1);" +
                    " BEGIN " +
                      "res := FND_WEB_SEC.VERIFY_GUEST_USER_PWD;" +
                      " IF (res) THEN char_res:='Y';" +
                      " ELSE char_res:='N';" +
                      " END IF;" +
                      " :1:=char_res;" +
                    " END;";

                Connection conn = ctx.getJDBCConnection();
                String res = null;

                if (null == conn)                    throw new NullPointerException("null connection");

                try
                {
                    cstmt = (OracleCallableStatement)conn.prepareCall(sql);
                    cstmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
                    cstmt.execute();
                    res = cstmt.getString(1);

                    // A null result from the database raises NullPointerException here, which is
                    // not caught as a SQLException.
                    if (res.equals("Y"))     {        ret = true;    }
                    else     {        ret = false;    }
                }
                catch (SQLException ex)
                {
                    throw new RuntimeException(ex.getMessage());
                }
                finally
                {
                    JDBC.close(cstmt);
                    ctx.releaseJDBCConnection();
                }


            }
            finally
            {
                if (null != ctx)  ctx.freeWebAppsContext();
            }
            return ret;
        }
    };
};
