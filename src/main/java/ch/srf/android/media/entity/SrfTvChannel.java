/*
 * Enumerates known channels, each with an id and a display name, and maps a display title back to
 * its constant.
 */
package ch.srf.android.media.entity;

public enum SrfTvChannel
{
    SRF_1("srf-1", "SRF 1"), SRF_2("srf-2", "SRF zwei"), SRF_INFO("srf-info", "SRF info"), UNKNOWN(null, null);

    //region Members

    private String id;
    private String prettyName;

    //endregion

    //region Constructor

    SrfTvChannel(String id, String prettyName)
    {
        this.id = id;
        this.prettyName = prettyName;
    }

    //endregion

    //region Public methods

    public static SrfTvChannel fromPrettyName(String name)
    {
        // Compares the constant's name against the input, so a null or unmatched title, or one
        // differing only in case, falls through to UNKNOWN.
        if (SRF_1.prettyName.equals(name))
        {
            return SRF_1;
        }
        else if (SRF_2.prettyName.equals(name))
        {
            return SRF_2;
        }
        else if (SRF_INFO.prettyName.equals(name))
        {
            return SRF_INFO;
        }

        return UNKNOWN;
    }

    //endregion
}
