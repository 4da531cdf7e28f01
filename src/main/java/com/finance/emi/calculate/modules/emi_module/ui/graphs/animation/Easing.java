/*
 * Maps each EasingType value to one shared curve that turns an animation's elapsed fraction, 0 to
 * 1, into an eased fraction. getInterpolator is the only public entry: its switch returns a static
 * instance held in the private Interpolators class, and Linear falls through to the identity
 * curve. The in-out curves double the input and run the in shape on the first half and the out
 * shape on the second, each at half height. The Back and Elastic curves pass outside 0..1 between
 * the ends, and the Bounce curves are all built from easeOutBounce.
 */
package com.finance.emi.calculate.modules.emi_module.ui.graphs.animation;

/**
 * Class to define specific easing functions for chart animations.
 *
 */
public class Easing {
    /**
     * Returns a shared static instance, so repeated calls with the same type give the same object
     * and nothing is allocated per animation. A null easingType makes the enum switch throw
     * NullPointerException.
     */
    public static EaseInterpolator getInterpolator(EasingType easingType) {
        switch(easingType){
            case EaseInQuad:
                return Interpolators.easeInQuad;
            case EaseOutQuad:
                return Interpolators.easeOutQuad;
            case EaseInOutQuad:
                return Interpolators.easeInOutQuad;
            case EaseInCubic:
                return Interpolators.easeInCubic;
            case EaseOutCubic:
                return Interpolators.easeOutCubic;
            case EaseInOutCubic:
                return Interpolators.easeInOutCubic;
            case EaseInQuart:
                return Interpolators.easeInQuart;
            case EaseOutQuart:
                return Interpolators.easeOutQuart;
            case EaseInOutQuart:
                return Interpolators.easeInOutQuart;
            case EaseInSine:
                return Interpolators.easeInSine;
            case EaseOutSine:
                return Interpolators.easeOutSine;
            case EaseInOutSine:
                return Interpolators.easeInOutSine;
            case EaseInExpo:
                return Interpolators.easeInExpo;
            case EaseOutExpo:
                return Interpolators.easeOutExpo;
            case EaseInOutExpo:
                return Interpolators.easeInOutExpo;
            case EaseInCirc:
                return Interpolators.easeInCirc;
            case EaseOutCirc:
                return Interpolators.easeOutCirc;
            case EaseInOutCirc:
                return Interpolators.easeInOutCirc;
            case EaseInElastic:
                return Interpolators.easeInElastic;
            case EaseOutElastic:
                return Interpolators.easeOutElastic;
            case EaseInOutElastic:
                return Interpolators.easeInOutElastic;
            case EaseInBack:
                return Interpolators.easeInBack;
            case EaseOutBack:
                return Interpolators.easeOutBack;
            case EaseInOutBack:
                return Interpolators.easeInOutBack;
            case EaseInBounce:
                return Interpolators.easeInBounce;
            case EaseOutBounce:
                return Interpolators.easeOutBounce;
            case EaseInOutBounce:
                return Interpolators.easeInOutBounce;
            // Linear shares the default branch, so any constant without its own case above also
            // gets the identity curve.
            case Linear:
                default:
                    return Interpolators.linear;
        }
    }


    /**
     * Each constant except Linear has a case of the same name in getInterpolator; a constant added
     * here without a matching case plays as linear.
     */
    public enum EasingType {
        Linear,
        EaseInQuad,
        EaseOutQuad,
        EaseInOutQuad,
        EaseInCubic,
        EaseOutCubic,
        EaseInOutCubic,
        EaseInQuart,
        EaseOutQuart,
        EaseInOutQuart,
        EaseInSine,
        EaseOutSine,
        EaseInOutSine,
        EaseInExpo,
        EaseOutExpo,
        EaseInOutExpo,
        EaseInCirc,
        EaseOutCirc,
        EaseInOutCirc,
        EaseInElastic,
        EaseOutElastic,
        EaseInOutElastic,
        EaseInBack,
        EaseOutBack,
        EaseInOutBack,
        EaseInBounce,
        EaseOutBounce,
        EaseInOutBounce
    }

    /**
     * Holds one stateless instance per curve as static finals, built once when the class is first
     * used; being private, the curves are reachable only through getInterpolator.
     */
    private static class Interpolators{
        public final static EaseInterpolator linear = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        };

        public final static EaseInterpolator
                easeInQuad = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                return input * input;
            }
        };

        public final static EaseInterpolator easeOutQuad = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // Expands to 2t minus t squared, a parabola that is steep at the start and flat at
                // the end; input 0.5 gives 0.75.
                return -input * (input - 2);
            }
        };

        public final static EaseInterpolator easeInOutQuad = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                float position = input;
                // Dividing by 0.5 maps the first half of the animation to 0..1 so the in-curve
                // runs at double speed and is then halved; input 0.25 gives position 0.5 and
                // result 0.125.
                if ((position /= 0.5f) < 1f) {
                    return 0.5f * position * position;
                }

                // Java evaluates left to right, so the pre-decrement shifts position to 0..1
                // before the second factor reads it; input 0.75 gives position 0.5 and result
                // 0.875, mirroring the first half.
                return -0.5f * ((--position) * (position - 2f) - 1f);
            }
        };

        public final static EaseInterpolator easeInCubic = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input * input * input;
            }
        };

        public final static EaseInterpolator easeOutCubic = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // The assignment runs first, so every factor uses t minus 1, giving (t - 1) cubed
                // plus 1; input 0.5 gives 0.875.
                return (input = input - 1f) * input * input + 1f;
            }
        };

        public final static EaseInterpolator easeInOutCubic = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                float position = input;
                if ((position /= 0.5f) < 1f) {
                    return 0.5f * position * position * position;
                }

                // Subtracting 2 moves the second half to -1..0; input 0.75 gives position -0.5,
                // cube -0.125, and result 0.9375.
                return 0.5f * ((position -= 2f) * position * position + 2f);
            }
        };

        public final static EaseInterpolator easeInQuart = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input * input * input * input;
            }
        };

        public final static EaseInterpolator easeOutQuart = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Equals 1 minus (t - 1) to the fourth power; input 0.5 gives 0.9375.
                return -((input = input - 1f) * input * input * input - 1f);
            }
        };

        public final static EaseInterpolator easeInOutQuart = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                float position = input;
                if ((position /= 0.5f) < 1f) {
                    return 0.5f * position * position * position * position;
                }

                // Input 0.75 gives position -0.5, fourth power 0.0625, and result -0.5 times
                // -1.9375, which is 0.96875.
                return -0.5f * ((position -= 2f) * position * position *
                        position - 2);
            }
        };

        public final static EaseInterpolator easeInSine = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // One minus a quarter cosine wave; input 0.5 gives about 0.293.
                return -(float) Math.cos(input * Math.PI / 2) + 1f;
            }
        };

        public final static EaseInterpolator easeOutSine = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return (float) Math.sin(input * Math.PI / 2);
            }
        };

        public final static EaseInterpolator easeInOutSine = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Half a cosine period rescaled to 0..1; input 0.5 gives exactly 0.5.
                return -0.5f * ((float) Math.cos(Math.PI * input) - 1);
            }
        };

        public final static EaseInterpolator easeInExpo = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Zero is returned explicitly because the formula gives 2 to the power -10, about
                // 0.001, at input 0, so the curve would not start at rest.
                return input == 0 ?
                        0f :
                        (float) Math.pow(2, 10 * (input - 1f));
            }
        };

        public final static EaseInterpolator easeOutExpo = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // The formula alone gives 1 minus 2 to the power -10 at input 1, so 1 is returned
                // directly to end exactly at the target.
                return input == 1 ?
                        1f :
                        -(float) Math.pow(2, -10 * input) + 1f;
            }
        };

        public final static EaseInterpolator easeInOutExpo = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // Both ends are pinned for the same reason as in the one-sided exponential curves.
                if (input == 0) {
                    return 0f;
                }

                if (input == 1) {
                    return 1f;
                }

                float position = input;
                // Input 0.25 gives position 0.5 and result 0.5 times 2 to the power -5, which is
                // 0.015625.
                if ((position /= 0.5f) < 1) {
                    return 0.5f * (float) Math.pow(2, 10 * (position - 1));
                }

                // The pre-decrement shifts position to 0..1 before the exponent is formed; input
                // 0.75 gives position 0.5 and result 0.984375.
                return 0.5f * (-(float) Math.pow(2, -10 * --position) + 2);
            }
        };

        public final static EaseInterpolator easeInCirc = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // One minus sqrt(1 - t squared), a quarter circle; input 0.5 gives about 0.134,
                // and inputs beyond -1..1 make sqrt return NaN.
                return -((float) Math.sqrt(1 - input * input) - 1);
            }
        };

        public final static EaseInterpolator easeOutCirc = new EaseInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // The assignment shifts input by -1 before the same value is squared; input 0.5
                // gives about 0.866.
                return (float) Math.sqrt(1 - (input = input - 1) * input);
            }
        };

        public final static EaseInterpolator easeInOutCirc = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                float position = input;
                if ((position /= 0.5f) < 1f) {
                    // Both halves use the quarter-circle formula on the doubled input, the second
                    // shifted by -2 so its square stays within 0..1.
                    return -0.5f * ((float) Math.sqrt(1 - position * position) - 1);
                }

                return 0.5f * ((float) Math.sqrt(1 - (position -= 2) * position) + 1f);
            }
        };

        public final static EaseInterpolator easeInElastic = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // The ends are returned directly; at input 0 the formula gives a tiny nonzero
                // value, so without this the curve would not start exactly at 0.
                if (input == 0) {
                    return 0f;
                }

                if (input == 1) {
                    return 1f;
                }

                float peroid = 0.3f;
                float amplitude = 1f;
                // With amplitude 1, asin(1) is pi/2, so s is a quarter period, 0.075, which shifts
                // the sine so the formula reaches exactly 1 at the end.
                float s = peroid / (2f * (float) Math.PI) * (float) Math.asin(1f / amplitude);
                // input is shifted by -1 in the exponent before the sine argument reads it; input
                // 0.5 becomes -0.5, giving minus 0.03125 times 0.5, which is -0.015625, a dip
                // below zero.
                return -(amplitude * (float) Math.pow(2, 10 * (input -= 1f)) *
                        (float) Math.sin((2 * Math.PI * (input * 1f - s)) / peroid));
            }
        };

        public final static EaseInterpolator easeOutElastic = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                if (input == 0) {
                    return 0f;
                }

                if (input == 1) {
                    return 1f;
                }

                float peroid = 0.3f;
                float amplitude = 1f;
                float s = peroid / (2f * (float) Math.PI) * (float) Math.asin(1f / amplitude);
                // Input 0.5 gives 0.03125 times 0.5 plus 1, which is 1.015625, so the curve
                // overshoots past 1 before settling.
                return (amplitude * (float) Math.pow(2, -10 * input) *
                        (float) Math.sin(((input * 1f - s) * (2f * Math.PI)) / peroid) + 1f);
            }
        };

        public final static EaseInterpolator easeInOutElastic = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                if (input == 0) {
                    return 0f;
                }

                float position = input;
                // Dividing by 0.5 maps input 1 to position 2, which is returned as 1 directly.
                if ((position /= 0.5f) == 2) {
                    return 1;
                }

                // The period is stretched by 1.5 to 0.45, so s becomes 0.1125; the first branch is
                // the in-elastic shape halved and the second the out-elastic shape halved and
                // lifted by 0.5.
                float peroid = (0.3f * 1.5f);
                float s = peroid / (2f * (float) Math.PI) * (float) Math.asin(1f / 1f);

                if (position < 1f) {
                    return -0.5f * (1f * (float) Math.pow(2, 10 * (position -= 1f)) *
                            (float) Math.sin(((position * 1f - s) * (2f * Math.PI)) / peroid));
                }

                return 1f * (float) Math.pow(2, -10 * (position -= 1f)) *
                        (float) Math.sin(((position * 1f - s) * (2f * Math.PI)) /
                                peroid) * 0.5f + 1;
            }
        };

        public final static EaseInterpolator easeInBack = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // With s equal to 1.70158 the cubic first dips below zero; input 0.5 gives 0.25
                // times -0.35079, about -0.088.
                return input * input * ((1.70158f + 1f) * input - 1.70158f);
            }
        };

        public final static EaseInterpolator easeOutBack = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // Mirrors easeInBack; input 0.5 gives about 1.088, an overshoot past 1.
                return (input = input - 1f) * input * ((1.70158f + 1f) * input + 1.70158f) + 1f;
            }
        };

        public final static EaseInterpolator easeInOutBack = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                float position = input;
                // s is local, so the in-place multiplication by 1.525, giving about 2.595, happens
                // once per call and does not build up across calls.
                float s = 1.70158f;
                if ((position /= 0.5f) < 1f) {
                    return 0.5f * (position * position *
                            (((s *= (1.525f)) + 1f) * position - s));
                }
                return 0.5f * ((position -= 2f) * position *
                        (((s *= (1.525f)) + 1f) * position + s) + 2f);
            }
        };

        public final static EaseInterpolator easeInBounce = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // Reflects easeOutBounce in both axes. Reading a field declared further down works
                // because it is only read when called, after static initialization has set it.
                return 1f - easeOutBounce.getInterpolation(1f - input);
            }
        };

        public final static EaseInterpolator easeOutBounce = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // Four parabolic arcs split at 1, 2 and 2.5 over 2.75; 7.5625 is 2.75 squared, so
                // the first arc reaches exactly 1 at 1/2.75. Each later arc is centred on its
                // segment and lifted to 0.75, 0.9375 and 0.984375, so the bounces shrink; input
                // 0.5 falls in the second arc and gives 0.765625.
                if (input < (1 / 2.75f)) {
                    return 7.5625f * input * input;
                } else if (input < 2f / 2.75f) {
                    return 7.5625f * (input -= 1.5f / 2.75f) * input + 0.75f;
                } else if (input < 2.5f / 2.75f) {
                    return 7.5625f * (input -= 2.25f / 2.75f) * input + 0.9375f;
                } else {
                    return 7.5625f * (input -= 2.625f / 2.75f) * input + 0.984375f;
                }
            }
        };

        public final static EaseInterpolator easeInOutBounce = new EaseInterpolator() {

            @Override
            public float getInterpolation(float input) {
                // Each half runs a bounce curve at double speed and half height; the second half
                // is lifted by 0.5 so it continues from where the first ends.
                if (input < 0.5f) {
                    return easeInBounce.getInterpolation(input * 2f) * 0.5f;
                }
                return easeOutBounce.getInterpolation(input * 2f - 1f) * 0.5f + 0.5f;
            }
        };
    }
}
