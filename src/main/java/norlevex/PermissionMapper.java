/*
 * Builds two lookup tables that turn permission enum ordinals into small case numbers for switch
 * dispatch, one for read permissions and one for write permissions. Both are filled once in the
 * static initializer, on the first use of the class. Each slot is indexed by ordinal, so the
 * numbers stay right even if the enum constants are reordered.
 */
package norlevex;

import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission;
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthWritePermission;

/** Switch tables for SamsungHealthPermission and SamsungHealthWritePermission. */
public abstract class PermissionMapper {
    /**
     * A slot holds its constant's case number, 1 through 15, or stays 0 for any read permission
     * listed nowhere below.
     */
    public static final int[] $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SamsungHealthPermission =
            new int[SamsungHealthPermission.values().length];
    /**
     * Only NUTRITION is mapped, to 1; every other write permission reads 0.
     */
    public static final int[] $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SamsungHealthWritePermission =
            new int[SamsungHealthWritePermission.values().length];

    static {
        // The local alias only shortens the assignments; they still write into the public static
        // array.
        int[] read = $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SamsungHealthPermission;
        try {
            // Case numbers follow this listing order, not the ordinals: if ACTIVITY_SUMMARY has
            // ordinal 4, then read[4] becomes 1. Each catch skips a constant absent at run time,
            // leaving its slot 0, while the rest are still filled.
            read[SamsungHealthPermission.ACTIVITY_SUMMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.BLOOD_GLUCOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.BLOOD_OXYGEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.BLOOD_PRESSURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.BODY_COMPOSITION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.EXERCISE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.EXERCISE_LOCATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.FLOORS_CLIMBED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.HEART_RATE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.NUTRITION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.SLEEP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.SLEEP_APNEA.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.STEPS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            read[SamsungHealthPermission.WATER_INTAKE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // BODY_TEMPERATURE comes last with 15, so any switch reading this table must use 15
            // for it.
            read[SamsungHealthPermission.BODY_TEMPERATURE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // This write table is filled independently; a missing NUTRITION constant leaves every slot
        // 0.
        try {
            $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SamsungHealthWritePermission[SamsungHealthWritePermission.NUTRITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
