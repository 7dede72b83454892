package tw.com.jalnetix.shop.api;

import java.net.HttpURLConnection;
import java.util.List;

import grandroid.net.Mon;

/**
 * Mon for the game and mission calls: keeps the server's session cookie between requests unless
 * setKeepingCookie(false) is called, as for a user who is not logged on.
 */
public class JalnetixMon extends Mon
{
    protected static String cookie;
    protected boolean keepingCookie = true;
    
    public JalnetixMon(String uri)
    {
        super(uri);
    }
    
    @Override
    public JalnetixMon put(String key, String value)
    {
        super.put(key, value);
        return this;
    }
    
    @Override
    public JalnetixMon asPost()
    {
        super.asPost();
        return this;
    }
    
    public void setKeepingCookie(boolean keepingCookie)
    {
        this.keepingCookie = keepingCookie;
    }
    
    @Override
    protected void beforeSend(HttpURLConnection conn)
    {
        if (keepingCookie && cookie != null)
            conn.setRequestProperty("Cookie", cookie);
    }
    
    @Override
    protected void afterSend(HttpURLConnection conn)
    {
        List<String> set = conn.getHeaderFields().get("Set-Cookie");
        if (keepingCookie && set != null && !set.isEmpty())
            cookie = set.get(0).split(";")[0];
    }
}
