/*
 * Builds a table that turns Samsung sleep-stage ordinals into case numbers for switch dispatch.
 * LIGHT maps to 1, REM to 2, DEEP to 3, AWAKE to 4 and UNDEFINED to 5. The array is sized from the
 * enum and filled once, in the static initializer. A stage not listed stays 0, which a switch
 * reading this table sees as no case.
 */
package norlevex;

import com.samsung.android.sdk.health.data.request.DataType;

/** Switch table for the Samsung sleep stage type. */
public abstract class SleepStageMapper {
    public static final int[] $SwitchMap$com$samsung$android$sdk$health$data$request$DataType$SleepType$StageType =
            new int[DataType.SleepType.StageType.values().length];

    static {
        int[] stages = $SwitchMap$com$samsung$android$sdk$health$data$request$DataType$SleepType$StageType;
        try {
            stages[((Enum) DataType.SleepType.StageType.LIGHT).ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stages[((Enum) DataType.SleepType.StageType.REM).ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stages[((Enum) DataType.SleepType.StageType.DEEP).ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stages[((Enum) DataType.SleepType.StageType.AWAKE).ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // UNDEFINED gets an explicit 5, so it stays distinct from an unmapped stage's 0.
        try {
            stages[((Enum) DataType.SleepType.StageType.UNDEFINED).ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
