// Stand-in for the maker's older player library (not served), written from its callers: the integration layer host of an environment.
// The system property il.host (host[:port]) points every environment at another host (the stand-in server), as the newer player library's stand-in (its IlHost) does.
package ch.srg.dataProvider.integrationlayer;

public class IlHost {
    public static final IlHost PROD = new IlHost("il.example");
    public static final IlHost STAGE = new IlHost("il-stage.example");
    public static final IlHost TEST = new IlHost("il-test.example");

    private final String host;

    public IlHost(String host) {
        this.host = host;
    }

    /** The host name (host[:port]) requests go to. */
    public String getValue() {
        String override = System.getProperty("il.host");
        return override != null ? override : host;
    }

    /** https://{host}/ */
    public String getBaseUrl() {
        return "https://" + getValue() + "/";
    }

    @Override
    public String toString() {
        return getBaseUrl();
    }
}
