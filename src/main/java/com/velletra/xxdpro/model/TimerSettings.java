/*
 * Plain holder for one timer's settings: an enable flag, a start date and time, spray and light
 * flags, and a duration index. Getters and setters copy values in and out with no checks, so any
 * range rules must be kept by callers. toString prints every field for logging.
 */
package com.velletra.xxdpro.model;

public class TimerSettings
{
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly, including the three boolean flags.
     */
    boolean enable;
    int startYear;
    int startMonth;
    int startDay;
    int startHour;
    int startMinute;
    boolean sprayEnable;
    boolean lightEnable;
    int durationIndex;

    public int getStartYear()
    {
        return startYear;
    }

    public void setStartYear(int startYear)
    {
        this.startYear = startYear;
    }

    public int getStartMonth()
    {
        return startMonth;
    }

    public void setStartMonth(int startMonth)
    {
        this.startMonth = startMonth;
    }

    public int getStartDay()
    {
        return startDay;
    }

    public void setStartDay(int startDay)
    {
        this.startDay = startDay;
    }

    public int getStartHour()
    {
        return startHour;
    }

    public void setStartHour(int startHour)
    {
        this.startHour = startHour;
    }

    public int getStartMinute()
    {
        return startMinute;
    }

    public void setStartMinute(int startMinute)
    {
        this.startMinute = startMinute;
    }

    public boolean isSprayEnable()
    {
        return sprayEnable;
    }

    public int getDurationIndex()
    {
        return durationIndex;
    }

    public void setDurationIndex(int durationIndex)
    {
        this.durationIndex = durationIndex;
    }

    @Override
    public String toString()
    {
        // The labels carry an "m" prefix that the field names lack, so log output reads, for
        // example, "mStartHour=8" for startHour.
        return "TimerSettings{" +
                "mEnable=" + enable +
                ", mStartYear=" + startYear +
                ", mStartMonth=" + startMonth +
                ", mStartDay=" + startDay +
                ", mStartHour=" + startHour +
                ", mStartMinute=" + startMinute +
                ", mSprayEnable=" + sprayEnable +
                ", mLightEnable=" + lightEnable +
                ", mDurationIndex=" + durationIndex +
                '}';
    }
}
