/*
 * Turns each predefined exercise type into an uppercase display label using one when expression.
 * Each label is the constant's name with underscores replaced by spaces, and any constant without
 * its own branch falls through to OTHER WORKOUT.
 */
package norlevex

import com.samsung.android.sdk.health.data.request.DataType.ExerciseType.PredefinedExerciseType

/**
 * Keeps no state; the result depends only on the receiver, and the first matching branch supplies
 * the label.
 */
fun PredefinedExerciseType.toDisplayName(): String =
		when (this) {
			// WALKING has no underscore, so its label is identical to the constant name.
			PredefinedExerciseType.WALKING -> "WALKING"
			PredefinedExerciseType.RUNNING -> "RUNNING"
			// Underscores become single spaces, so TRACK_RUNNING gives TRACK RUNNING; a new branch
			// should follow the same spelling.
			PredefinedExerciseType.TRACK_RUNNING -> "TRACK RUNNING"
			PredefinedExerciseType.BASEBALL -> "BASEBALL"
			PredefinedExerciseType.SOFTBALL -> "SOFTBALL"
			PredefinedExerciseType.CRICKET -> "CRICKET"
			PredefinedExerciseType.GOLF -> "GOLF"
			PredefinedExerciseType.BOWLING -> "BOWLING"
			PredefinedExerciseType.HOCKEY -> "HOCKEY"
			PredefinedExerciseType.RUGBY -> "RUGBY"
			PredefinedExerciseType.BASKETBALL -> "BASKETBALL"
			PredefinedExerciseType.HANDBALL -> "HANDBALL"
			// Multi-word names keep all their words, for example AMERICAN_FOOTBALL gives AMERICAN
			// FOOTBALL, and no word is shortened.
			PredefinedExerciseType.AMERICAN_FOOTBALL -> "AMERICAN FOOTBALL"
			PredefinedExerciseType.VOLLEYBALL -> "VOLLEYBALL"
			PredefinedExerciseType.BEACH_VOLLEYBALL -> "BEACH VOLLEYBALL"
			PredefinedExerciseType.SQUASH -> "SQUASH"
			PredefinedExerciseType.TENNIS -> "TENNIS"
			PredefinedExerciseType.BADMINTON -> "BADMINTON"
			PredefinedExerciseType.TABLE_TENNIS -> "TABLE TENNIS"
			PredefinedExerciseType.RACQUETBALL -> "RACQUETBALL"
			PredefinedExerciseType.BOXING -> "BOXING"
			PredefinedExerciseType.MARTIAL_ARTS -> "MARTIAL ARTS"
			PredefinedExerciseType.BALLET -> "BALLET"
			PredefinedExerciseType.DANCING -> "DANCING"
			PredefinedExerciseType.BALLROOM_DANCING -> "BALLROOM DANCING"
			PredefinedExerciseType.PILATES -> "PILATES"
			PredefinedExerciseType.YOGA -> "YOGA"
			PredefinedExerciseType.STRETCHING -> "STRETCHING"
			PredefinedExerciseType.HULA_HOOPING -> "HULA HOOPING"
			// No hyphen is inserted, so PUSH_UPS yields PUSH UPS, and PULL_UPS and SIT_UPS below
			// follow the same form.
			PredefinedExerciseType.PUSH_UPS -> "PUSH UPS"
			PredefinedExerciseType.PULL_UPS -> "PULL UPS"
			PredefinedExerciseType.SIT_UPS -> "SIT UPS"
			PredefinedExerciseType.CIRCUIT_TRAINING -> "CIRCUIT TRAINING"
			PredefinedExerciseType.MOUNTAIN_CLIMBERS -> "MOUNTAIN CLIMBERS"
			PredefinedExerciseType.JUMPING_JACKS -> "JUMPING JACKS"
			PredefinedExerciseType.BURPEES -> "BURPEES"
			PredefinedExerciseType.BENCH_PRESS -> "BENCH PRESS"
			PredefinedExerciseType.SQUATS -> "SQUATS"
			PredefinedExerciseType.LUNGES -> "LUNGES"
			PredefinedExerciseType.LEG_PRESSES -> "LEG PRESSES"
			PredefinedExerciseType.LEG_EXTENSIONS -> "LEG EXTENSIONS"
			PredefinedExerciseType.LEG_CURLS -> "LEG CURLS"
			PredefinedExerciseType.BACK_EXTENSIONS -> "BACK EXTENSIONS"
			PredefinedExerciseType.LAT_PULLDOWNS -> "LAT PULLDOWNS"
			PredefinedExerciseType.DEADLIFTS -> "DEADLIFTS"
			PredefinedExerciseType.SHOULDER_PRESSES -> "SHOULDER PRESSES"
			PredefinedExerciseType.FRONT_RAISES -> "FRONT RAISES"
			PredefinedExerciseType.LATERAL_RAISES -> "LATERAL RAISES"
			// Singular and plural follow the constant exactly: CRUNCH stays singular while
			// LEG_RAISES stays plural.
			PredefinedExerciseType.CRUNCH -> "CRUNCH"
			PredefinedExerciseType.LEG_RAISES -> "LEG RAISES"
			PredefinedExerciseType.PLANK -> "PLANK"
			PredefinedExerciseType.ARM_CURLS -> "ARM CURLS"
			PredefinedExerciseType.ARM_EXTENSIONS -> "ARM EXTENSIONS"
			PredefinedExerciseType.SKATERS -> "SKATERS"
			PredefinedExerciseType.HIGH_KNEES -> "HIGH KNEES"
			PredefinedExerciseType.INLINE_SKATING -> "INLINE SKATING"
			PredefinedExerciseType.HANG_GLIDING -> "HANG GLIDING"
			PredefinedExerciseType.ARCHERY -> "ARCHERY"
			PredefinedExerciseType.HORSEBACK_RIDING -> "HORSEBACK RIDING"
			PredefinedExerciseType.FLYING_DISC -> "FLYING DISC"
			PredefinedExerciseType.ROLLER_SKATING -> "ROLLER SKATING"
			PredefinedExerciseType.AEROBICS -> "AEROBICS"
			PredefinedExerciseType.HIKING -> "HIKING"
			PredefinedExerciseType.ROCK_CLIMBING -> "ROCK CLIMBING"
			PredefinedExerciseType.BACKPACKING -> "BACKPACKING"
			PredefinedExerciseType.MOUNTAIN_BIKING -> "MOUNTAIN BIKING"
			PredefinedExerciseType.ORIENTEERING -> "ORIENTEERING"
			PredefinedExerciseType.AQUA_AEROBICS -> "AQUA AEROBICS"
			PredefinedExerciseType.CANOEING -> "CANOEING"
			PredefinedExerciseType.SAILING -> "SAILING"
			PredefinedExerciseType.SCUBA_DIVING -> "SCUBA DIVING"
			PredefinedExerciseType.KAYAKING -> "KAYAKING"
			PredefinedExerciseType.KITESURFING -> "KITESURFING"
			PredefinedExerciseType.RAFTING -> "RAFTING"
			PredefinedExerciseType.ROWING -> "ROWING"
			PredefinedExerciseType.WINDSURFING -> "WINDSURFING"
			PredefinedExerciseType.YACHTING -> "YACHTING"
			PredefinedExerciseType.WATER_SKIING -> "WATER SKIING"
			PredefinedExerciseType.STEP_MACHINE -> "STEP MACHINE"
			PredefinedExerciseType.WEIGHT_MACHINE -> "WEIGHT MACHINE"
			// ROWING_MACHINE is its own branch, separate from ROWING above, so the two yield
			// different labels.
			PredefinedExerciseType.ROWING_MACHINE -> "ROWING MACHINE"
			PredefinedExerciseType.TREADMILL -> "TREADMILL"
			PredefinedExerciseType.ELLIPTICAL -> "ELLIPTICAL"
			// Three-word constants follow the same rule: CROSS_COUNTRY_SKIING becomes CROSS
			// COUNTRY SKIING.
			PredefinedExerciseType.CROSS_COUNTRY_SKIING -> "CROSS COUNTRY SKIING"
			PredefinedExerciseType.SKIING -> "SKIING"
			PredefinedExerciseType.ICE_DANCING -> "ICE DANCING"
			PredefinedExerciseType.ICE_SKATING -> "ICE SKATING"
			PredefinedExerciseType.SNOWBOARDING -> "SNOWBOARDING"
			PredefinedExerciseType.ALPINE_SKIING -> "ALPINE SKIING"
			PredefinedExerciseType.SNOWSHOEING -> "SNOWSHOEING"
			PredefinedExerciseType.TRIATHLON -> "TRIATHLON"
			PredefinedExerciseType.DUATHLON -> "DUATHLON"
			PredefinedExerciseType.AQUATHLON -> "AQUATHLON"
			PredefinedExerciseType.AQUABIKE -> "AQUABIKE"
			PredefinedExerciseType.CROSS_TRIATHLON -> "CROSS TRIATHLON"
			PredefinedExerciseType.CROSS_DUATHLON -> "CROSS DUATHLON"
			// Non-sport phases such as BREAK, COOL_DOWN, WARM_UP and TRANSITION get their own
			// labels, so they never reach the fallback.
			PredefinedExerciseType.BREAK -> "BREAK"
			PredefinedExerciseType.COOL_DOWN -> "COOL DOWN"
			PredefinedExerciseType.WARM_UP -> "WARM UP"
			PredefinedExerciseType.TRANSITION -> "TRANSITION"
			PredefinedExerciseType.OPEN_WATER_SWIMMING -> "OPEN WATER SWIMMING"
			PredefinedExerciseType.ZUMBA -> "ZUMBA"
			PredefinedExerciseType.STAIR_CLIMBING -> "STAIR CLIMBING"
			PredefinedExerciseType.SOCCER -> "SOCCER"
			PredefinedExerciseType.JUMP_ROPE -> "JUMP ROPE"
			PredefinedExerciseType.BIKING -> "BIKING"
			PredefinedExerciseType.POOL_SWIMMING -> "POOL SWIMMING"
			PredefinedExerciseType.SNORKELING -> "SNORKELING"
			PredefinedExerciseType.STATIONARY_BIKING -> "STATIONARY BIKING"
			// Matching is by exact constant, not by prefix: STAIR_CLIMBING_MACHINE gets its own
			// label even though STAIR_CLIMBING is listed earlier.
			PredefinedExerciseType.STAIR_CLIMBING_MACHINE -> "STAIR CLIMBING MACHINE"
			// This is the last explicit branch; any constant not listed above returns OTHER
			// WORKOUT, so a type missing from this list appears under that generic label rather
			// than its own name.
			PredefinedExerciseType.ICE_HOCKEY -> "ICE HOCKEY"
			else -> "OTHER WORKOUT"
		}
