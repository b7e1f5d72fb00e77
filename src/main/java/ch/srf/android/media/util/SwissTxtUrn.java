/*
 * Urn variant whose pattern is urn:swisstxt:{0}:srf:{1}. Numeric and UUID ids are built with media
 * type "video", and when parsing, the media type is read from URN token 2.
 */
package ch.srf.android.media.util;

import java.util.UUID;

public class SwissTxtUrn extends Urn {

	SwissTxtUrn(String urn) {
		super(urn);
	}

	public SwissTxtUrn(int id) {
		super(String.valueOf(id), "video");
	}

	public SwissTxtUrn(UUID uniId) {
		super(uniId.toString(), "video");
	}

	@Override
	protected String parseMediaType() {
		return getUrnToken(2);
	}

	@Override
	public String getUrnPattern() {
		return "urn:swisstxt:{0}:srf:{1}";
	}

}
