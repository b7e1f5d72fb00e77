package ch.srf.sport.activities;

/**
 * The live centre opened on another camera angle of the event (OpenMultiAngle); a live centre of
 * its own, so that LiveCenterUriHandler can tell the two apart.
 */
public class MultiAngleActivity extends LiveCenterActivity {
}
