/*
 * Smooths a single scalar reading with a Kalman filter whose state has two values, and returns the
 * first corrected state value. getInstance shares one lazily created filter, so every caller's
 * readings go into the same state.
 */
package ble.kalman;

import com.calleza.blekeylib.util.jkalman.jama.Matrix;

import filter.KalmanFilter;

/**
 * ScalarKalmanFilter
 * <p>
 * 标量的卡尔曼滤波
 */

public class ScalarKalmanFilter {

    public static ScalarKalmanFilter instance;
    public KalmanFilter filter;
    public Matrix measurement;
    public Matrix predictedState;
    public Matrix filteredState;

    public static ScalarKalmanFilter getInstance() {
        if (instance == null)
            instance = new ScalarKalmanFilter();
        return instance;
    }

    public ScalarKalmanFilter() {
        try {
            // 2 state values, 1 measured value
            filter = new KalmanFilter(2, 1);
            measurement = new Matrix(1, 1);
            // An identity transition: the predicted state equals the last corrected one, so each
            // update only pulls the estimate toward the new reading.
            double[][] processNoise = new double[][]{
                    {1, 0},
                    {0, 1}};
            filter.setTransitionMatrix(new Matrix(processNoise));
            filter.setErrorCovPost(filter.getErrorCovPost().identity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double update(double position) {
        measurement.set(0, 0, position);
        predictedState = filter.predict();
        filteredState = filter.correct(measurement);
        return filteredState.get(0, 0);
    }

}
