/*
 * Smooths a stream of scalar readings through one shared Kalman filter with a two-entry state and
 * one measurement. getInstance creates the single instance on first use. Each filter call runs one
 * predict step and then one correct step, so every reading folds into state kept across all
 * callers.
 */
package com.calleza.blekeylib.util.jkalman;

import com.calleza.blekeylib.util.jkalman.jama.Matrix;
import com.calleza.blekeylib.util.jkalman.jkalman.JKalman;

public class JKalmanFilter1D
{

    private static JKalmanFilter1D INSTANCE = null;

    private JKalman jKalman;

    private Matrix mCorrectedMatrix, mMeasurementMatrix;
    private Matrix mPredictMatrix;


    private JKalmanFilter1D()
    {
        try
        {
            jKalman = new JKalman(2, 1);
            mMeasurementMatrix = new Matrix(1, 1);

            // The identity transition carries the state forward unchanged, so no drift is modeled
            // between readings.
            double a[][] = { { 1, 0 }, { 0, 1 } };
            Matrix matrix = new Matrix(a);

            jKalman.setTransition_matrix(matrix);
            jKalman.setError_cov_post(jKalman.getError_cov_post().identity());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static JKalmanFilter1D getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new JKalmanFilter1D();
        }
        return INSTANCE;
    }

    public double filter(double oldValue)
    {
        mMeasurementMatrix.set(0, 0, oldValue);
        mPredictMatrix = jKalman.Predict();
        mCorrectedMatrix = jKalman.Correct(mMeasurementMatrix);

        // Only the first state entry is returned as the smoothed value.
        return mCorrectedMatrix.get(0, 0);
    }

}
