// Stand-in for androidx.car.app.navigation.model.Maneuver: a turn type, roundabout exit and icon, with the library's type rules.
package androidx.car.app.navigation.model;

import androidx.car.app.model.CarIcon;

public final class Maneuver {
    public static final int TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW = 32;
    public static final int TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE = 33;
    public static final int TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW = 34;
    public static final int TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE = 35;
    public static final int TYPE_DESTINATION_RIGHT = 42;
    private final int type;
    private final int roundaboutExitNumber;
    private final int roundaboutExitAngle;
    private final CarIcon icon;

    /**
     * Checks nothing, unlike the library's Maneuver.Builder, which rejects an invalid type and a
     * roundabout type built without an exit number.
     */
    public Maneuver(int type, int roundaboutExitNumber, int roundaboutExitAngle, CarIcon icon) {
        this.type = type;
        this.roundaboutExitNumber = roundaboutExitNumber;
        this.roundaboutExitAngle = roundaboutExitAngle;
        this.icon = icon;
    }

    public static boolean isValidType(int type) {
        return type >= 0 && type <= TYPE_DESTINATION_RIGHT;
    }

    public static boolean isValidTypeWithExitNumber(int type) {
        return type >= TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW && type <= TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE;
    }

    public static boolean isExitNumberRequired(int type) {
        return isValidTypeWithExitNumber(type);
    }

    public static boolean isValidTypeWithExitAngle(int type) {
        return type == TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE || type == TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE;
    }

    public int getType() {
        return type;
    }

    public int getRoundaboutExitNumber() {
        return roundaboutExitNumber;
    }

    public int getRoundaboutExitAngle() {
        return roundaboutExitAngle;
    }

    public CarIcon getIcon() {
        return icon;
    }
}
