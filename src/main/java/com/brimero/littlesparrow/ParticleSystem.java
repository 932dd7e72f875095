/*
 * Animates a pool of 25 falling particles held in a static array. initParticles must run before
 * the other methods. It loads texture 44 and gives each particle a random position, a speed of 0.3
 * to 1.3 that also sets its sprite scale, a left or right sign and a random drift scale. Slow
 * particles go on layer 0 and the rest on layer 4. Each updateParticles call, only while snow is
 * enabled, moves every particle by the frame step and respawns any that left the view;
 * updateVisibility shows or hides all sprites together.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class ParticleSystem
{
    // Particle system
    protected static int particleCount = 25;
    protected static int particleSpeed = 90;

    /**
     * Static, so every ParticleSystem instance shares and overwrites the same particles; the
     * length comes from particleCount's value when the class loads.
     */
    public static Particle particles[] = new Particle[particleCount];

    private TextureRegion texture;

    private int textureHeight;
    private int textureWidth;

    Random random = new Random();

    public ParticleSystem()
    {

    }

    private void moveParticle(int index)
    {
        // Horizontal step = frame step × 90 × speed × scale × direction; with a step of 0.016,
        // speed 1, scale 0.5 and direction -1, x falls by 0.72.
        particles[index].x += LiveWallpaper.minFrameStep * particleSpeed * particles[index].speed * particles[index].scale * particles[index].direction;
        // y only grows, since speed is always positive; scale and direction do not affect vertical
        // motion.
        particles[index].y += LiveWallpaper.minFrameStep * particleSpeed * particles[index].speed;
        particles[index].sprite.setPosition(particles[index].x, particles[index].y);
    }

    private void respawnParticle(Particle p)
    {
        // A particle is recycled only after it has passed the left edge by its scaled width, or
        // gone past the right or bottom edge of the view worked out from the design size and
        // scene2's scale and offset; leaving through the top never triggers it.
        if (p.x + textureWidth * p.speed < 0 || p.x > LiveWallpaper.designWidth / LiveWallpaper.scene2.getScaleX() - LiveWallpaper.scene2.getX() || p.y > LiveWallpaper.designHeight / LiveWallpaper.scene2.getScaleY() - LiveWallpaper.scene2.getY())
        {

            // Kinds 1 and 2 take the same path, so half of all respawns enter from the top, a
            // quarter from the left and a quarter from the right.
            p.kind = random.nextInt(4);

            if (p.kind == 0)
            {
                p.direction = 1;
                p.scale = random.nextFloat();
                // At exactly -width × speed the left-edge sum is 0, which is not below 0, so the
                // particle is not recycled again at once and drifts right.
                p.x = -textureWidth * p.speed;
                // Side entrants start in the upper half of the design height.
                p.y = random.nextInt((int) (LiveWallpaper.designHeight * 0.5));
            }

            if (p.kind == 1)
            {
                p.direction = random.nextInt(2);
                if (p.direction == 0)
                {
                    p.direction = -1;
                }
                // A scale of 0.001 makes horizontal drift almost nil, so particles entering from
                // the top fall nearly straight.
                p.scale = 0.001f;
                p.x = random.nextInt((int) (LiveWallpaper.designWidth / LiveWallpaper.scene2.getScaleX() - LiveWallpaper.scene2.getX()));
                p.y = -textureHeight * p.speed;
            }

            if (p.kind == 2)
            {
                p.direction = random.nextInt(2);
                if (p.direction == 0)
                {
                    p.direction = -1;
                }
                p.scale = 0.001f;
                p.x = random.nextInt((int) (LiveWallpaper.designWidth / LiveWallpaper.scene2.getScaleX() - LiveWallpaper.scene2.getX()));
                p.y = -textureHeight * p.speed;
            }

            if (p.kind == 3)
            {
                p.direction = -1;
                p.scale = random.nextFloat();
                // Starts exactly on the right edge; the exit test needs x beyond that edge, so the
                // particle is kept and drifts left.
                p.x = LiveWallpaper.designWidth / LiveWallpaper.scene2.getScaleX() - LiveWallpaper.scene2.getX();
                p.y = random.nextInt((int) (LiveWallpaper.designHeight * 0.5));
            }
        }
    }

    public void updateVisibility()
    {
        for (int n = 0; n < particleCount; n++)
        {
            particles[n].sprite.setVisible(Settings.snowEnabled);
        }
    }

    public void initParticles(Scene scene)
    {
        texture = LiveWallpaper.backgroundSprites.get(44);

        textureWidth = texture.getWidth();
        textureHeight = texture.getHeight();

        for (int n = 0; n < particleCount; n++)
        {
            particles[n] = new Particle(this);
            particles[n].x = (float) random.nextInt(LiveWallpaper.designWidth);
            particles[n].y = (float) random.nextInt(LiveWallpaper.designHeight);
            // Speed lies in [0.3, 1.3) and doubles as the sprite scale below.
            particles[n].speed = random.nextFloat() + 0.3f;
            particles[n].direction = random.nextInt(2);
            if (particles[n].direction == 0)
            {
                particles[n].direction = -1;
            }
            particles[n].scale = random.nextFloat();
            particles[n].texture = texture;
            // Sprites start at 0,0; their real position is set on the first moveParticle call.
            particles[n].sprite = new ParticleSprite(this, 0, 0, particles[n].texture);
            particles[n].sprite.setScale(particles[n].speed);

            // slower particles go to the back layer, faster ones to the front
            if (particles[n].speed < 0.75)
            {
                // With a 0.75 cut, speeds from 0.3 up to 0.75 land on layer 0.
                particles[n].layer = 0;
                scene.getLayer(particles[n].layer).attachChild(particles[n].sprite);
            }
            else
            {
                particles[n].layer = 4;
                scene.getLayer(particles[n].layer).attachChild(particles[n].sprite);
            }
        }

    }

    public void updateParticles()
    {
        // While snow is off, particles keep their positions instead of resetting.
        if (Settings.snowEnabled) {
            for (int n = 0; n < particleCount; n++) {
                moveParticle(n);
                respawnParticle(particles[n]);
            }
        }
    }
}
