package com.teltatra.vioapp.ImageView.easing;

public interface Easing {
	/**
	 * Easing equation function for an easing in: accelerating
	 * from zero velocity.
	 * 
	 * @param time
	 *            Time
	 * @param begin
	 *            Beginning value
	 * @param change
	 *            Change (ending - beginning)
	 * @param duration
	 *            Duration length
	 * @return Value at specified factor
	 */
	public double easeIn(double time, double begin, double change,
                         double duration);

	/**
	 * Easing equation function for an easing in/out:
	 * acceleration until halfway, then deceleration.
	 * 
	 * @param time
	 *            Time
	 * @param begin
	 *            Beginning value
	 * @param change
	 *            Change (ending - beginning)
	 * @param duration
	 *            Duration length
	 * @return Value at specified factor
	 */
	public double easeInOut(double time, double begin, double change,
                            double duration);

	/**
	 * Easing equation function for an easing out:
	 * decelerating from zero velocity.
	 * 
	 * @param time
	 *            Time
	 * @param begin
	 *            Beginning value
	 * @param change
	 *            Change (ending - beginning)
	 * @param duration
	 *            Duration length
	 * @return Value at specified factor
	 */
	public double easeOut(double time, double begin, double change,
			double duration);

}
