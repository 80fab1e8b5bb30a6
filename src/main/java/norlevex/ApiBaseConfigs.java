/*
 * Defines two ApiBaseConfig presets: one given a predicate that always returns false, the other
 * given null.
 */
package norlevex;

public abstract class ApiBaseConfigs {

    public static final ApiBaseConfig NEVER_LOG = new ApiBaseConfig(ApiBaseConfigs::alwaysFalse, 2);

    public static final ApiBaseConfig LOG_WHEN_ENABLED = new ApiBaseConfig(null, 3);

    public static final boolean alwaysFalse() {
        return false;
    }
}
