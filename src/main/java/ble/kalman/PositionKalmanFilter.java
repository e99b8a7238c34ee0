/*
 * Smooths 2D points with a constant-velocity Kalman filter. Each update predicts the four-value
 * state one step ahead, corrects it with the new x and y, and returns the corrected position.
 * getInstance gives every caller the same lazily created object, so they all feed one shared
 * filter state.
 */
package ble.kalman;

import com.calleza.blekeylib.util.jkalman.jama.Matrix;

import filter.KalmanFilter;

public class PositionKalmanFilter {
    public static PositionKalmanFilter instance;
    public KalmanFilter filter;
    public Matrix measurement;
    public Matrix predictedState;
    public Matrix filteredState;

    public static PositionKalmanFilter getInstance() {
        if (instance == null)
            instance = new PositionKalmanFilter();
        return instance;
    }

    public PositionKalmanFilter() {
        try {
            // state vector = position and velocity
            // measurement vector = position
            filter = new KalmanFilter(4, 2);
            predictedState = new Matrix(4, 1);
            filteredState = new Matrix(4, 1);
            measurement = new Matrix(2, 1);
            measurement.set(0, 0, 0);
            measurement.set(1, 0, 0);
            // Used as the transition matrix. With state [x, y, vx, vy] it gives x' = x + vx and y'
            // = y + vy and keeps the velocity, so a point at (2, 3) moving (1, -1) is predicted at
            // (3, 2).
            double[][] processNoise = new double[][]{
                    {1, 0, 1, 0},
                    {0, 1, 0, 1},
                    {0, 0, 1, 0},
                    {0, 0, 0, 1}};
            filter.setTransitionMatrix(new Matrix(processNoise));
            filter.setErrorCovPost(filter.getErrorCovPost().identity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Point2D update(Point2D point) {
        predictedState = filter.predict();
        measurement.set(0, 0, point.x);
        measurement.set(1, 0, point.y);
        filteredState = filter.correct(measurement);
        return new Point2D(filteredState.get(0, 0), filteredState.get(1, 0));
    }
}
