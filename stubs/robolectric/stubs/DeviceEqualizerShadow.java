// Stand-in for a device's equalizer under Robolectric, whose own Equalizer shadow has a level
// range of 0..0 and no presets. This one acts as a five-band device with a -1500..1500 mB range
// and ten presets: band levels are kept per equalizer, and a preset sets all five. Robolectric
// applies it to every run through robolectric.properties.
package stubs;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class DeviceEqualizerShadow extends ShadowEqualizer {
    private static final short MIN_LEVEL = -1500;
    private static final short MAX_LEVEL = 1500;
    /**
     * Levels in mB of bands 0..4 for presets 0..9.
     */
    private static final short[][] PRESETS = {
            {300, 0, 0, 0, 300},
            {500, 300, -200, 400, 400},
            {600, 0, 200, 400, 100},
            {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100},
            {400, 100, 900, 300, 0},
            {500, 300, 0, 100, 300},
            {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200},
            {500, 300, -100, 300, 500},
    };

    private final short[] levels = new short[5];

    @Implementation
    protected short[] getBandLevelRange() {
        return new short[]{MIN_LEVEL, MAX_LEVEL};
    }

    @Implementation
    protected void usePreset(short preset) {
        System.arraycopy(PRESETS[preset], 0, levels, 0, levels.length);
    }

    @Implementation
    protected short getBandLevel(short band) {
        return levels[band];
    }

    @Implementation
    protected void setBandLevel(short band, short level) {
        levels[band] = level;
    }
}
