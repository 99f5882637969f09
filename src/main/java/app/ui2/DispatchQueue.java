/*
 * Holds queued-work state: an owner, a scheduler, a private lock object, a dispatching flag and a
 * pending s1.e_2.
 */
package app.ui2;

public final class DispatchQueue {
    public final e1.t_2 owner;
    public final a0.z_2 scheduler;
    public final Object lock;
    public final s1.e_2 pending;
    public boolean dispatching;

    public DispatchQueue(e1.t_2 owner, a0.z_2 scheduler) {
        this.owner = owner;
        this.scheduler = scheduler;
        this.lock = new Object();
        // The pending s1.e_2 starts over a 16-slot d3.f2_2 array.
        this.pending = new s1.e_2(new d3.f2_2[16]);
    }
}
