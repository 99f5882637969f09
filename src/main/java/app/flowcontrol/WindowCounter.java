/*
 * Counter for one stream of totals and acknowledgements, kept under the object's monitor.
 * accumulate adds non-negative deltas and requires that acknowledged never exceeds total, and
 * getUnacknowledged reports the difference between them. computeDaylight reuses the same three
 * fields for a solar calculation: streamId becomes a 0/1 day flag, total the sunset time and
 * acknowledged the sunrise time, both in epoch milliseconds. variant only decides whether toString
 * prints the fields.
 */
package app.flowcontrol;

public final class WindowCounter {
    public int streamId;
    public long total;
    public long acknowledged;
    public final int variant;
    public static WindowCounter sharedInstance;

    public WindowCounter(int streamId) {
        this.variant = 0;
        this.streamId = streamId;
    }

    /**
     * Mask bits zero the deltas: bit 0 drops total and bit 1 drops acknowledged. For example, on a
     * counter at 0/0, accumulate(c, 10, 4, 0) leaves 10/4, so unacknowledged is 6. Mask 1 adds 0
     * and 4 instead, and because 4 exceeds 0 it throws, after the fields have already been
     * updated.
     */
    public static void accumulate(WindowCounter windowCounter, long total, long acknowledged, int mask) {
        if ((mask & 1) != 0) {
            total = 0;
        }
        if ((mask & 2) != 0) {
            acknowledged = 0;
        }
        synchronized (windowCounter) {
            if (total < 0) {
                throw new IllegalStateException("Check failed.");
            }
            if (acknowledged < 0) {
                throw new IllegalStateException("Check failed.");
            }
            windowCounter.total = windowCounter.total + total;
            windowCounter.acknowledged = windowCounter.acknowledged + acknowledged;
            if (windowCounter.acknowledged > windowCounter.total) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    public void computeDaylight(double latitude,double longitude,long date) {
        long sunrise;
        long epoch = 946728000000L;  // 2000-01-01T12:00:00Z

        // Converts date into days elapsed since the reference instant, as a float.
        float days = ((float)(date - epoch)) / 86400000.0f;
        float meanAnomaly = 6.24006f + 0.01720197f * days;  // mean anomaly
        double trueAnomaly = meanAnomaly + 0.0334196f * Math.sin(((double)meanAnomaly)) + 0.0003490658f * Math.sin(2.0f * meanAnomaly) + 5.236e-06f * Math.sin(3.0f * meanAnomaly);  // true anomaly

        double eclipticLongitude = trueAnomaly + 1.796593063 + 3.141592653589793;  // ecliptic longitude

        double cycleOffset = -longitude / 360.0;
        double approxTransit = Math.round(days - 0.0009f - cycleOffset) + 0.0009f + cycleOffset;  // approx transit
        double solarTransit = approxTransit + 0.0053 * Math.sin(meanAnomaly) + -0.0069 * Math.sin(2.0 * eclipticLongitude);  // solar transit

        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(0.4092797040939331));  // declination of sun
        double latitudeRad = 0.0174532925199433f * latitude;  // latitude rad
        double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(latitudeRad) * Math.sin(declination)) / (Math.cos(latitudeRad) * Math.cos(declination));  // cosine of hour angle
        // The sun never crosses the horizon angle on this day: with a cosine of 1 or more the flag
        // is 1, with -1 or less it is 0, and in both cases both times become -1.
        if(cosHourAngle >= 1.0) {
            this.streamId = 1;
            this.total = -1;
            this.acknowledged = -1;
            return;
        } else if(cosHourAngle <= -1.0) {
            this.streamId = 0;
            this.total = -1;
            this.acknowledged = -1;
            return;
        }

        // Dividing by 2π turns the hour angle from radians into a fraction of a day, and 8.64E+7
        // ms per day scales transit plus or minus that fraction back into epoch time.
        double hourAngle = (float)(Math.acos(cosHourAngle) / 6.2831853071795862);
        this.total = Math.round((solarTransit + hourAngle) * 8.64E+7) + epoch;  // sunset
        sunrise = Math.round((solarTransit - hourAngle) * 8.64E+7) + epoch;  // sunrise
        this.acknowledged = sunrise;

        // The flag is 0 only when date lies strictly between sunrise and sunset; afterwards
        // getUnacknowledged gives the day length in milliseconds.
        if(sunrise < date && this.total > date) {
            this.streamId = 0;
            return;
        }

        this.streamId = 1;
    }

    public synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    @Override
    public String toString() {
        switch(this.variant) {
            case 0:
                return "WindowCounter(streamId=" + streamId + ", total=" + total + ", acknowledged=" + acknowledged + ", " +
                "unacknowledged=" + getUnacknowledged() + ")";
            default:
                return super.toString();
        }
    }

    public WindowCounter() {
        this.variant = 1;
    }
}
