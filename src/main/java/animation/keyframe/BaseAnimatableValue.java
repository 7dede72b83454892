/*
 * Shared base for animatable values that keep a list of keyframes, given directly or built as one
 * keyframe wrapping a single static value; subclasses turn that list into an animation.
 */
package animation.keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {

    final List<o.a_2<V>> keyframes;

    BaseAnimatableValue(V value) {
        this(Collections.singletonList(new o.a_2<>(value)));
    }
    BaseAnimatableValue(List<o.a_2<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // An empty keyframe list gives an empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
