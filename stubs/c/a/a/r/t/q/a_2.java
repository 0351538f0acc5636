// Stand-in for libGDX's AnimationController (obfuscated name). update advances by delta; at each
// loop end it calls the listener's b (onLoop), after the last of n loops a (onEnd) and stops;
// a loop count below 0 loops forever.
package c.a.a.r.t.q;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

public class a_2 {
    public static class b_2 {
        public Animation animation;
        public int loopCount;
        public float time;
    }

    public interface c_2 {
        void a(b_2 animation);
        void b(b_2 animation);
    }

    final ModelInstance target;
    public b_2 current;
    c_2 listener;

    public a_2(ModelInstance target) {
        this.target = target;
    }

    /** setAnimation */
    public b_2 v(String id, int loopCount, c_2 listener) {
        Animation found = null;
        for (int i = 0; i < target.d.b; i++)
            if (target.d.get(i).a.equals(id)) found = target.d.get(i);
        if (found == null) throw new IllegalArgumentException("Unknown animation: " + id);
        current = new AnimationController.AnimationDesc();
        current.animation = found;
        current.loopCount = loopCount;
        this.listener = listener;
        return current;
    }

    /** update */
    public void w(float delta) {
        b_2 desc = current;
        if (desc == null) return;
        desc.time += delta;
        while (current == desc && desc.time >= desc.animation.duration) {
            desc.time -= desc.animation.duration;
            if (desc.loopCount > 0 && --desc.loopCount == 0) {
                current = null;
                if (listener != null) listener.a(desc);
            } else if (listener != null) {
                listener.b(desc);
            }
        }
    }
}
