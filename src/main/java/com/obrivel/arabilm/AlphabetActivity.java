/*
 * Plays a short recorded sound each time one of the 28 letter tiles on the alphabet screen is
 * tapped. onCreate inflates the layout, looks up each tile as a RelativeLayout and gives it its
 * own click listener. Each listener builds a new MediaPlayer from the raw clip named for that
 * letter, stores it in that letter's player field, attaches a prepared and a completion callback,
 * then starts it. Each player is freed only by its own completion callback, so clips from separate
 * taps can play at the same time.
 */
package com.obrivel.arabilm;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds only view and player references. All behaviour lives in the click listeners that onCreate
 * installs, so no work happens until a tile is tapped.
 */
public class AlphabetActivity extends AppCompatActivity {

    /**
     * One tile per letter, 28 in all. Each is filled once by findViewById in onCreate and never
     * reassigned. The declaration order differs from the binding order below, which has no effect
     * on behaviour.
     */
    private RelativeLayout ta, ba, alif, tha, jiim, hha, kha, daal, ra, zay, siin, shiin, saad, daad, taa, thaa, ayn, ghayn, fa, qaf, kaf, lam, miim, nuun, ha, waw, ya, thaal;
    /**
     * One player slot per tile, 28 in all. A slot is overwritten with a new player on every tap of
     * its tile, so it only ever points at the latest one. Earlier players are still reached
     * through the mp argument passed to their own callbacks.
     */
    private MediaPlayer malif, mba, mta, mjiim, mtha, mhha, mkha, mdaal, mthaal, mra, mzay, msiin, mshiin, msaad, mdaad, mtaa, mthaa, mayn, mghayn, mfa, mqaf, mkaf, mlam, mmiim, mnuun, mha, mwaw, mya;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first because AppCompatActivity sets up its window and action
        // bar support there. The title and view lookups below rely on that setup.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call. Lookups made earlier would
        // return null, and the setOnClickListener calls below would then throw.
        setContentView(R.layout.activity_alphabet);

        // getSupportActionBar returns null when the activity's theme supplies no action bar, so
        // this line relies on the theme providing one.
        getSupportActionBar().setTitle("Learn Arabic");

        // The generic findViewById is cast to RelativeLayout at each assignment. If a view with
        // one of these ids has another type, this line fails with ClassCastException. If the
        // layout lacks the id, the field stays null.
        alif = findViewById(R.id.alif);
        ba = findViewById(R.id.ba);
        ta = findViewById(R.id.ta);
        tha = findViewById(R.id.tha);
        jiim = findViewById(R.id.jiim);
        hha = findViewById(R.id.hha);
        kha = findViewById(R.id.kha);
        daal = findViewById(R.id.daal);
        // thaal is bound here, between daal and ra, to match the handler order below, even though
        // its field is declared last.
        thaal = findViewById(R.id.thaal);
        ra = findViewById(R.id.ra);
        zay = findViewById(R.id.zay);
        siin = findViewById(R.id.siin);
        shiin = findViewById(R.id.shiin);
        saad = findViewById(R.id.saad);
        daad = findViewById(R.id.daad);
        taa = findViewById(R.id.taa);
        thaa = findViewById(R.id.thaa);
        ayn = findViewById(R.id.ayn);
        ghayn = findViewById(R.id.ghayn);
        fa = findViewById(R.id.fa);
        qaf = findViewById(R.id.qaf);
        kaf = findViewById(R.id.kaf);
        lam = findViewById(R.id.lam);
        miim = findViewById(R.id.miim);
        // The view id is noon, while the field, player and raw clip all use nuun. This assignment
        // is what pairs the noon view with the nuun handler further down.
        nuun = findViewById(R.id.noon);
        ha = findViewById(R.id.ha);
        waw = findViewById(R.id.waw);
        ya = findViewById(R.id.ya);

        // Every tile repeats this sequence: create, attach two callbacks, start. Clicks are
        // delivered on the main thread, so each handler builds and starts its player there.
        alif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // create with a context and a raw resource id opens the clip and prepares it
                // before returning, and returns null if that fails. A fresh player is made on
                // every tap, so nothing carries over from one tap to the next.
                malif = MediaPlayer.create(AlphabetActivity.this, R.raw.alif);
                // create returns the player already prepared, so this callback may never fire. The
                // player is started below, once its listeners are set.
                malif.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // This reads the field rather than mp. If the callback ever ran, it would
                        // act on whichever player malif holds at that moment, not necessarily the
                        // one it was attached to.
                        malif.start();
                    }
                });

                // The completion listener is attached before start. Even a very short clip
                // therefore cannot reach its end before the release callback is in place.
                malif.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // mp is the player that ended; the field may hold a newer tap's player by
                        // now. After release, calling start, stop or any other playback method on
                        // this object is invalid.
                        mp.release();
                    }
                });
                // Worked case: tap alif twice, 200 ms apart, on a clip longer than that. The first
                // tap puts player P1 in malif and starts it. The second puts P2 in malif and
                // starts it while P1 is still sounding. P1 and P2 each release themselves through
                // mp when they finish.
                malif.start();
            }
        });

        // Same steps as alif, using the ba clip. Tapping alif and then ba plays both clips
        // together, because each letter owns its own player slot and no handler stops another
        // letter's player.
        ba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mba = MediaPlayer.create(AlphabetActivity.this, R.raw.ba);
                mba.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mba.start();
                    }
                });

                mba.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releasing in the completion callback frees each clip's native playback
                        // resources as soon as it ends. Without this, every tap would leave one
                        // more player holding them.
                        mp.release();
                    }
                });
                mba.start();
            }
        });

        ta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AlphabetActivity.this is needed as the Context because a plain this inside the
                // anonymous listener would be the listener object, not the activity.
                mta = MediaPlayer.create(AlphabetActivity.this, R.raw.ta);
                mta.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mta.start();
                    }
                });

                mta.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mta.start();
            }
        });

        // tha, thaa and thaal are three separate tiles, each with its own id, player field and raw
        // clip. A change meant for one must be made in its own handler.
        tha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtha = MediaPlayer.create(AlphabetActivity.this, R.raw.tha);
                mtha.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mtha.start();
                    }
                });

                mtha.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mtha.start();
            }
        });

        jiim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // R.raw.jiim is a generated constant. If the clip file is removed or renamed, this
                // handler stops compiling rather than failing at run time.
                mjiim = MediaPlayer.create(AlphabetActivity.this, R.raw.jiim);
                mjiim.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mjiim.start();
                    }
                });

                mjiim.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mjiim.start();
            }
        });

        // hha and ha are distinct letters wired to distinct views and clips. Here the h-h name
        // goes with R.id.hha and R.raw.hha.
        hha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mhha = MediaPlayer.create(AlphabetActivity.this, R.raw.hha);
                mhha.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mhha.start();
                    }
                });

                // Callbacks for a player created on the main thread are delivered back on that
                // thread, so this release never runs at the same time as a click handler.
                mhha.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mhha.start();
            }
        });

        kha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mkha = MediaPlayer.create(AlphabetActivity.this, R.raw.kha);
                mkha.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mkha.start();
                    }
                });

                mkha.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mkha.start();
            }
        });

        daal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click allocates two new callback objects along with the player. The click
                // listener itself is created once in onCreate and reused for every tap of this
                // tile.
                mdaal = MediaPlayer.create(AlphabetActivity.this, R.raw.daal);
                mdaal.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mdaal.start();
                    }
                });

                mdaal.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mdaal.start();
            }
        });

        thaal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler for thaal follows daal here, matching the lookup order in onCreate.
                mthaal = MediaPlayer.create(AlphabetActivity.this, R.raw.thaal);
                mthaal.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mthaal.start();
                    }
                });

                mthaal.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mthaal.start();
            }
        });

        ra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mra = MediaPlayer.create(AlphabetActivity.this, R.raw.ra);
                mra.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mra.start();
                    }
                });

                mra.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mra.start();
            }
        });

        zay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zay reuses nothing from the ra handler above. Tapping ra then zay gives two
                // independent players, each released by its own completion callback.
                mzay = MediaPlayer.create(AlphabetActivity.this, R.raw.zay);
                mzay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mzay.start();
                    }
                });

                mzay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mzay.start();
            }
        });

        siin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msiin = MediaPlayer.create(AlphabetActivity.this, R.raw.siin);
                msiin.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        msiin.start();
                    }
                });

                msiin.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                msiin.start();
            }
        });

        shiin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shiin and siin differ only in their ids, fields and clips. Their handlers run
                // the same steps with different R.raw constants.
                mshiin = MediaPlayer.create(AlphabetActivity.this, R.raw.shiin);
                mshiin.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mshiin.start();
                    }
                });

                mshiin.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mshiin.start();
            }
        });

        saad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saad, daad, taa and thaa each follow the alif pattern unchanged. Only the player
                // field and the raw clip differ.
                msaad = MediaPlayer.create(AlphabetActivity.this, R.raw.saad);
                msaad.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        msaad.start();
                    }
                });

                msaad.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                msaad.start();
            }
        });

        daad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdaad = MediaPlayer.create(AlphabetActivity.this, R.raw.daad);
                mdaad.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mdaad.start();
                    }
                });

                mdaad.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mdaad.start();
            }
        });

        taa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mtaa is separate from mta. A tap on taa overwrites only mtaa and leaves a clip
                // started from ta playing.
                mtaa = MediaPlayer.create(AlphabetActivity.this, R.raw.taa);
                mtaa.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mtaa.start();
                    }
                });

                mtaa.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mtaa.start();
            }
        });

        thaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mthaa = MediaPlayer.create(AlphabetActivity.this, R.raw.thaa);
                mthaa.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mthaa.start();
                    }
                });

                mthaa.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mthaa.start();
            }
        });

        ayn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ayn and ghayn each have their own slot, so their clips overlap like any other
                // pair of letters.
                mayn = MediaPlayer.create(AlphabetActivity.this, R.raw.ayn);
                mayn.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mayn.start();
                    }
                });

                mayn.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mayn.start();
            }
        });

        ghayn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mghayn = MediaPlayer.create(AlphabetActivity.this, R.raw.ghayn);
                mghayn.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mghayn.start();
                    }
                });

                mghayn.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mghayn.start();
            }
        });

        fa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From fa onward the handlers still follow the same steps. Adding a letter means a
                // new RelativeLayout and MediaPlayer field, a lookup in onCreate, a raw clip and
                // one more handler in this form.
                mfa = MediaPlayer.create(AlphabetActivity.this, R.raw.fa);
                mfa.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mfa.start();
                    }
                });

                mfa.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mfa.start();
            }
        });

        qaf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mqaf = MediaPlayer.create(AlphabetActivity.this, R.raw.qaf);
                mqaf.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mqaf.start();
                    }
                });

                mqaf.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mqaf.start();
            }
        });

        kaf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mkaf = MediaPlayer.create(AlphabetActivity.this, R.raw.kaf);
                mkaf.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mkaf.start();
                    }
                });

                mkaf.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mkaf.start();
            }
        });

        lam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid run of taps on lam creates one player per tap. Each stays alive until
                // its own clip ends and its completion callback releases it.
                mlam = MediaPlayer.create(AlphabetActivity.this, R.raw.lam);
                mlam.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mlam.start();
                    }
                });

                mlam.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mlam.start();
            }
        });

        miim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmiim = MediaPlayer.create(AlphabetActivity.this, R.raw.miim);
                mmiim.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mmiim.start();
                    }
                });

                mmiim.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mmiim.start();
            }
        });

        nuun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // R.raw.nuun is the clip for the tile found through R.id.noon above.
                mnuun = MediaPlayer.create(AlphabetActivity.this, R.raw.nuun);
                mnuun.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mnuun.start();
                    }
                });

                mnuun.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mnuun.start();
            }
        });

        ha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mha is tied to the ha tile only. Taps on hha use mhha, so the two never replace
                // each other's player.
                mha = MediaPlayer.create(AlphabetActivity.this, R.raw.ha);
                mha.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mha.start();
                    }
                });

                mha.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mha.start();
            }
        });

        waw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // waw follows the same create, callbacks and start order. Starting before the
                // completion listener is attached would leave a short window in which the end of
                // the clip would not be handled.
                mwaw = MediaPlayer.create(AlphabetActivity.this, R.raw.waw);
                mwaw.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mwaw.start();
                    }
                });

                mwaw.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mwaw.start();
            }
        });

        ya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last of the 28 handlers. As with every other tile, each player here is
                // released only by its own completion callback, so a clip already playing when the
                // screen is left runs to its end first.
                mya = MediaPlayer.create(AlphabetActivity.this, R.raw.ya);
                mya.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mya.start();
                    }
                });

                mya.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mya.start();
            }
        });

    }
}
