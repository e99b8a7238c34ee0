/*
 * Tracks a 2D point with one shared Kalman filter whose four-entry state holds x, y and their
 * per-step velocities, fed by x and y measurements. getInstance builds the single instance on
 * first use. Each filter call predicts, loads the new point into the reused measurement matrix,
 * corrects, and returns the corrected position, so successive calls build on each other.
 */
package com.calleza.blekeylib.util.jkalman;

import com.calleza.blekeylib.util.jkalman.jama.Matrix;
import com.calleza.blekeylib.util.jkalman.jkalman.JKalman;

public class JKalmanFilter2D
{

    private static JKalmanFilter2D INSTANCE = null;

    private JKalman jKalman;

    private Matrix mCorrectedMatrix, mMeasurementMatrix;
    private Matrix mPredictMatrix;


    private JKalmanFilter2D()
    {
        try
        {
            jKalman = new JKalman(4, 2);
            mPredictMatrix = new Matrix(4, 1);
            mCorrectedMatrix = new Matrix(4, 1);
            mMeasurementMatrix = new Matrix(2, 1);

            mMeasurementMatrix.set(0, 0, 0.0);
            mMeasurementMatrix.set(1, 0, 0.0);

            // Constant-velocity model: each prediction adds the velocity entries to the positions,
            // so state (3, 5, 1, -2) becomes (4, 3, 1, -2).
            double a[][] = { { 1, 0, 1, 0 }, { 0, 1, 0, 1 }, { 0, 0, 1, 0 }, { 0, 0, 0, 1 } };
            Matrix matrix = new Matrix(a);

            jKalman.setTransition_matrix(matrix);
            jKalman.setError_cov_post(jKalman.getError_cov_post().identity());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static JKalmanFilter2D getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new JKalmanFilter2D();
        }
        return INSTANCE;
    }

    public Point2D filter(Point2D oldValue)
    {
        mPredictMatrix = jKalman.Predict();

        mMeasurementMatrix.set(0, 0, oldValue.x);
        mMeasurementMatrix.set(1, 0, oldValue.y);

        mCorrectedMatrix = jKalman.Correct(mMeasurementMatrix);

        return new Point2D(mCorrectedMatrix.get(0, 0), mCorrectedMatrix.get(1, 0));
    }


}
