package com.quarivio.games.arcade.fifteenpuzzle.utils;

/**
 * The utilities class that provides the implementation for
 * common reusable functions.
 */
public final class PuzzleUtilities {

    /**
     * This function prepares and returns the time string
     * for elapsed time.
     *
     * @param p_elapsedTime, the elapsed time.
     * @return string, containing the time in hh:mm:ss format.
     */
    public static String getTimeString(long p_elapsedTime) {
        String tempHour = "";
        String tempMinute = "";
        String tempSecond = "";
        // Input is whole seconds. For example, 3725 gives 1 hour and leaves 125, then 2 minutes
        // and leaves 5 seconds, so the result is "01:02:05".
        int hoursCount = (int) (p_elapsedTime / 3600);
        p_elapsedTime -= hoursCount * 3600;
        int minutesCount = (int) (p_elapsedTime / 60);
        p_elapsedTime -= minutesCount * 60;
        int secondsCount = (int) (p_elapsedTime);

        // Hours never wrap at 24 and are not cut to two digits, so 360000 seconds gives
        // "100:00:00".
        tempHour = String.valueOf(hoursCount);
        tempMinute = String.valueOf(minutesCount);
        tempSecond = String.valueOf(secondsCount);
        // Append 0 if the values is single digit
        if (tempHour.length() == 1)
            tempHour = new StringBuffer("0").append(tempHour).toString();
        if (tempMinute.length() == 1)
            tempMinute = new StringBuffer("0").append(tempMinute).toString();
        if (tempSecond.length() == 1)
            tempSecond = new StringBuffer("0").append(tempSecond).toString();
        // Return the string in hh:mm:ss format.
        return new StringBuffer("")
                .append(tempHour).append(":").append(tempMinute).append(":")
                .append(tempSecond).toString();
    }
}
