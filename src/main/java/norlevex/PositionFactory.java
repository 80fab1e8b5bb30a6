/*
 * Returns a PositionObject only when ValueUtils.nonZeroOrNull keeps both coordinates.
 */
package norlevex;

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject;

/**
 * Builds a PositionObject only when both coordinates are non-zero and not NaN.
 */
public final class PositionFactory {

    public static PositionObject createPosition(double latitude, double longitude) {
        Double safeLatitude = ValueUtils.nonZeroOrNull(latitude);
        Double safeLongitude = ValueUtils.nonZeroOrNull(longitude);
        // A zero or NaN in either coordinate yields null: (0, 10) gives null, while (10, 20)
        // builds a position.
        if (safeLatitude != null && safeLongitude != null) {
            return PositionObject.Companion.create(safeLatitude, safeLongitude);
        }

        return null;
    }

}
