// Stand-in for libGDX's AnimationController. update advances by delta; at each loop end it calls
// the listener's onLoop, after the last of n loops onEnd and stops; a loop count below 0 loops
// forever.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;

public class AnimationController {
    public static class AnimationDesc {
        public Animation animation;
        public int loopCount;
        public float time;
    }

    public interface AnimationListener {
        void onEnd(AnimationDesc animation);
        void onLoop(AnimationDesc animation);
    }

    final ModelInstance target;
    public AnimationDesc current;
    AnimationListener listener;

    public AnimationController(ModelInstance target) {
        this.target = target;
    }

    public AnimationDesc setAnimation(String id, int loopCount, AnimationListener listener) {
        Animation found = null;
        for (int i = 0; i < target.animations.size; i++)
            if (target.animations.get(i).id.equals(id)) found = target.animations.get(i);
        // Throws IllegalArgumentException here, where libGDX throws GdxRuntimeException for an
        // unknown id.
        if (found == null) throw new IllegalArgumentException("Unknown animation: " + id);
        current = new AnimationDesc();
        current.animation = found;
        current.loopCount = loopCount;
        this.listener = listener;
        return current;
    }

    /**
     * Only advances time and calls the listener; libGDX also poses the target's nodes, and this
     * stub never does.
     */
    public void update(float delta) {
        AnimationDesc desc = current;
        if (desc == null) return;
        desc.time += delta;
        while (current == desc && desc.time >= desc.animation.duration) {
            desc.time -= desc.animation.duration;
            if (desc.loopCount > 0 && --desc.loopCount == 0) {
                current = null;
                if (listener != null) listener.onEnd(desc);
            } else if (listener != null) {
                listener.onLoop(desc);
            }
        }
    }
}
