/*
 * Builds, once when the class initializes, an int table that turns the run-time ordinal of a
 * health SDK PredefinedExerciseType into a fixed case number from 1 to 111. Code that switches
 * over exercise types can then branch on those numbers, which stay the same whatever order the
 * enum's constants have. The static block fills a fresh array slot by slot and then publishes it
 * through the single public field. Constants the table does not name, or named constants absent
 * from the library at run time, leave their slot at 0. The class is abstract and holds no instance
 * state; only the field is read.
 */
package norlevex;

import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.PredefinedExerciseType;

/* Ordinal lookup table used by switches over PredefinedExerciseType. */
public abstract class ExerciseTypeMap
{
	/**
	 * Indexed by PredefinedExerciseType.ordinal(); each entry holds the case number for that
	 * constant, or 0 when none was assigned. Its length equals the enum's constant count at run
	 * time, so every ordinal is a valid index. For example, whatever ordinal RUNNING has, the
	 * entry at that index is 2. Callers must pass a non-null constant, since calling ordinal() on
	 * null throws NullPointerException before the table is read.
	 */
	public static final int[] $SwitchMap$com$samsung$android$sdk$health$data$request$DataType$ExerciseType$PredefinedExerciseType;
	
	/**
	 * Runs once under the JVM's class initialization, which finishes before any other thread can
	 * read the field, so no reader ever sees a partly filled table.
	 */
	static
	{
		// Sized from values() at run time rather than from the 111 names below, so a library with
		// extra constants still gets a slot for each of them; those extra slots stay 0 because
		// Java zero-fills new int arrays.
		int[] table = new int[PredefinedExerciseType.values().length];
		// Each assignment is wrapped on its own: if the library loaded at run time lacks this
		// constant, reading it throws NoSuchFieldError, which is caught and ignored so the
		// remaining constants still get their numbers. Without the per-line catch one missing
		// constant would abort the static block and leave the class failing to initialize.
		try { table[PredefinedExerciseType.WALKING.ordinal()] = 1; } catch (NoSuchFieldError e) { }
		// Numbers follow statement order, not enum order; ordinals are distinct, so no two
		// statements write the same slot, and reordering the statements would not change the
		// result.
		try { table[PredefinedExerciseType.RUNNING.ordinal()] = 2; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.TRACK_RUNNING.ordinal()] = 3; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BASEBALL.ordinal()] = 4; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SOFTBALL.ordinal()] = 5; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.CRICKET.ordinal()] = 6; } catch (NoSuchFieldError e) { }
		// Only the number matters to callers: the slot for GOLF gets 7 whether GOLF's ordinal is 0
		// or 100.
		try { table[PredefinedExerciseType.GOLF.ordinal()] = 7; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BOWLING.ordinal()] = 8; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.HOCKEY.ordinal()] = 9; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.RUGBY.ordinal()] = 10; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BASKETBALL.ordinal()] = 11; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.HANDBALL.ordinal()] = 12; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.AMERICAN_FOOTBALL.ordinal()] = 13; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.VOLLEYBALL.ordinal()] = 14; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BEACH_VOLLEYBALL.ordinal()] = 15; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SQUASH.ordinal()] = 16; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.TENNIS.ordinal()] = 17; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BADMINTON.ordinal()] = 18; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.TABLE_TENNIS.ordinal()] = 19; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.RACQUETBALL.ordinal()] = 20; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BOXING.ordinal()] = 21; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.MARTIAL_ARTS.ordinal()] = 22; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BALLET.ordinal()] = 23; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.DANCING.ordinal()] = 24; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BALLROOM_DANCING.ordinal()] = 25; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.PILATES.ordinal()] = 26; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.YOGA.ordinal()] = 27; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.STRETCHING.ordinal()] = 28; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.HULA_HOOPING.ordinal()] = 29; } catch (NoSuchFieldError e) { }
		// Consecutive case numbers, as for PUSH_UPS, PULL_UPS and SIT_UPS, imply nothing about
		// ordinals, which may lie far apart in the enum.
		try { table[PredefinedExerciseType.PUSH_UPS.ordinal()] = 30; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.PULL_UPS.ordinal()] = 31; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SIT_UPS.ordinal()] = 32; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.CIRCUIT_TRAINING.ordinal()] = 33; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.MOUNTAIN_CLIMBERS.ordinal()] = 34; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.JUMPING_JACKS.ordinal()] = 35; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BURPEES.ordinal()] = 36; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BENCH_PRESS.ordinal()] = 37; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SQUATS.ordinal()] = 38; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.LUNGES.ordinal()] = 39; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.LEG_PRESSES.ordinal()] = 40; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.LEG_EXTENSIONS.ordinal()] = 41; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.LEG_CURLS.ordinal()] = 42; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BACK_EXTENSIONS.ordinal()] = 43; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.LAT_PULLDOWNS.ordinal()] = 44; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.DEADLIFTS.ordinal()] = 45; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SHOULDER_PRESSES.ordinal()] = 46; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.FRONT_RAISES.ordinal()] = 47; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.LATERAL_RAISES.ordinal()] = 48; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.CRUNCH.ordinal()] = 49; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.LEG_RAISES.ordinal()] = 50; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.PLANK.ordinal()] = 51; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ARM_CURLS.ordinal()] = 52; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ARM_EXTENSIONS.ordinal()] = 53; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SKATERS.ordinal()] = 54; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.HIGH_KNEES.ordinal()] = 55; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.INLINE_SKATING.ordinal()] = 56; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.HANG_GLIDING.ordinal()] = 57; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ARCHERY.ordinal()] = 58; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.HORSEBACK_RIDING.ordinal()] = 59; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.FLYING_DISC.ordinal()] = 60; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ROLLER_SKATING.ordinal()] = 61; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.AEROBICS.ordinal()] = 62; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.HIKING.ordinal()] = 63; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ROCK_CLIMBING.ordinal()] = 64; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BACKPACKING.ordinal()] = 65; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.MOUNTAIN_BIKING.ordinal()] = 66; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ORIENTEERING.ordinal()] = 67; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.AQUA_AEROBICS.ordinal()] = 68; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.CANOEING.ordinal()] = 69; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SAILING.ordinal()] = 70; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SCUBA_DIVING.ordinal()] = 71; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.KAYAKING.ordinal()] = 72; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.KITESURFING.ordinal()] = 73; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.RAFTING.ordinal()] = 74; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ROWING.ordinal()] = 75; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.WINDSURFING.ordinal()] = 76; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.YACHTING.ordinal()] = 77; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.WATER_SKIING.ordinal()] = 78; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.STEP_MACHINE.ordinal()] = 79; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.WEIGHT_MACHINE.ordinal()] = 80; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ROWING_MACHINE.ordinal()] = 81; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.TREADMILL.ordinal()] = 82; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ELLIPTICAL.ordinal()] = 83; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.CROSS_COUNTRY_SKIING.ordinal()] = 84; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SKIING.ordinal()] = 85; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ICE_DANCING.ordinal()] = 86; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ICE_SKATING.ordinal()] = 87; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SNOWBOARDING.ordinal()] = 88; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ALPINE_SKIING.ordinal()] = 89; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SNOWSHOEING.ordinal()] = 90; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.TRIATHLON.ordinal()] = 91; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.DUATHLON.ordinal()] = 92; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.AQUATHLON.ordinal()] = 93; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.AQUABIKE.ordinal()] = 94; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.CROSS_TRIATHLON.ordinal()] = 95; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.CROSS_DUATHLON.ordinal()] = 96; } catch (NoSuchFieldError e) { }
		// A skipped constant leaves a gap rather than shifting the rest: if BREAK were missing,
		// COOL_DOWN still maps to 98 and no slot holds 97.
		try { table[PredefinedExerciseType.BREAK.ordinal()] = 97; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.COOL_DOWN.ordinal()] = 98; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.WARM_UP.ordinal()] = 99; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.TRANSITION.ordinal()] = 100; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.OPEN_WATER_SWIMMING.ordinal()] = 101; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.ZUMBA.ordinal()] = 102; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.STAIR_CLIMBING.ordinal()] = 103; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SOCCER.ordinal()] = 104; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.JUMP_ROPE.ordinal()] = 105; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.BIKING.ordinal()] = 106; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.POOL_SWIMMING.ordinal()] = 107; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.SNORKELING.ordinal()] = 108; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.STATIONARY_BIKING.ordinal()] = 109; } catch (NoSuchFieldError e) { }
		try { table[PredefinedExerciseType.STAIR_CLIMBING_MACHINE.ordinal()] = 110; } catch (NoSuchFieldError e) { }
		// Any switch keyed on these numbers depends on each one staying fixed, so a new constant
		// would take the next number, 112, rather than renumbering existing lines.
		try { table[PredefinedExerciseType.ICE_HOCKEY.ordinal()] = 111; } catch (NoSuchFieldError e) { }
		// Assigned only after every slot is written, so the field never refers to a partly filled
		// array; being static final, it is set exactly this once.
		$SwitchMap$com$samsung$android$sdk$health$data$request$DataType$ExerciseType$PredefinedExerciseType = table;
	}
}
