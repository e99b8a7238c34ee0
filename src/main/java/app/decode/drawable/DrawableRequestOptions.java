/*
 * Transition options for Glide drawable loads, built mostly around cross-fades. Each static
 * factory creates a fresh instance and applies one setting. The apply methods funnel through
 * applyCrossFadeFactory into applyTransition, which stores the factory via the inherited
 * transition() and returns the result for chaining.
 */
package app.decode.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DrawableRequestOptions extends TransitionOptions<DrawableRequestOptions, Drawable>{

  @NonNull
  public static DrawableRequestOptions withTransformation(@NonNull TransitionFactory<? super Drawable> transformation) {
    return new DrawableRequestOptions().transition(transformation);
  }

  /**
   * Uses a DrawableCrossFadeFactory.Builder with its default settings, so the fade duration is
   * whatever that builder defaults to.
   */
  @NonNull
  public static DrawableRequestOptions withDefaultCrossFade() {
    return new DrawableRequestOptions().applyDefaultCrossFade();
  }

  @NonNull
  public static DrawableRequestOptions withCrossFadeDuration(int durationMillis) {
    return new DrawableRequestOptions().applyCrossFadeDuration(durationMillis);
  }

  @NonNull
  public static DrawableRequestOptions withCrossFadeFactory(@NonNull DrawableCrossFadeFactory.Builder transitionFactory) {
    return new DrawableRequestOptions().applyCrossFadeFactory(transitionFactory);
  }

  @NonNull
  public static DrawableRequestOptions withTransition(@NonNull DrawableCrossFadeFactory transition) {
    return new DrawableRequestOptions().applyTransition(transition);
  }

  /**
   * Equal only to another DrawableRequestOptions whose inherited transition state also matches;
   * hashCode keeps the superclass hash so the two stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof DrawableRequestOptions && super.equals(o);
  }

  @SuppressWarnings("unused")
  @NonNull
  public DrawableRequestOptions applyDefaultCrossFade() {
    return applyCrossFadeFactory(new DrawableCrossFadeFactory.Builder());
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @SuppressWarnings("unused")
  @NonNull
  public DrawableRequestOptions applyCrossFadeDuration(int durationMillis) {
    // Example: 300 gives a cross-fade lasting 300 milliseconds, built through the same factory
    // path as the default fade.
    return applyCrossFadeFactory(new DrawableCrossFadeFactory.Builder(durationMillis));
  }

  @SuppressWarnings("WeakerAccess")
  @NonNull
  public DrawableRequestOptions applyCrossFadeFactory(
          @NonNull DrawableCrossFadeFactory.Builder factory) {
    return applyTransition(factory.build());
  }

  @SuppressWarnings("WeakerAccess")
  @NonNull
  public DrawableRequestOptions applyTransition(@NonNull DrawableCrossFadeFactory transition) {
    return transition(transition);
  }

}
