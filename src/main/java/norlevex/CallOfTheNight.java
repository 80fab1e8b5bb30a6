package norlevex;

public interface CallOfTheNight {
}
