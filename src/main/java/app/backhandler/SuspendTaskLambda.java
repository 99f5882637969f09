/*
 * Suspend lambda with five bodies selected by kind. create makes a fresh instance of the same kind
 * bound to the given continuation, and invoke runs create and then invokeSuspend with Unit.
 * invokeSuspend rethrows a failed result before producing its value: kinds 0, 3 and 4 return Unit,
 * kind 1 returns the calling thread's Choreographer, and kind 2 returns a new state flow seeded
 * with StateDefaults.INITIAL. None of the bodies suspends.
 */
package app.backhandler;

import android.view.Choreographer;

import base.ResultUtil;
import base.Unit2;

import continuations.Continuation;

import coroutines.CoroutineScope;

import flows.Collector;
import flows.Emission;
import app.flow2.StateFlowFactory;

import functions.Function2;

import app.dispatch.HttpCallResult;

import states.StateDefaults;

import suspending.SuspendLambda;

public final class SuspendTaskLambda extends SuspendLambda implements Function2 {
   public final int kind;

   /**
    * Arity goes to the superclass; every instance made by create uses 2.
    */
   public SuspendTaskLambda(int arity, int kind, Continuation completion) {
      super(arity, completion);
      this.kind = kind;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.kind) {
         case 0:
            return new SuspendTaskLambda(2, 0, completion);
         case 1:
            return new SuspendTaskLambda(2, 1, completion);
         case 2:
            return new SuspendTaskLambda(2, 2, completion);
         case 3:
            return new SuspendTaskLambda(2, 3, completion);
         default:
            return new SuspendTaskLambda(2, 4, completion);
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      switch (this.kind) {
         case 0: {
            // Kinds 0, 3 and 4 discard the body's result and return Unit, while kinds 1 and 2
            // return what invokeSuspend produced. A non-null value of the wrong type for its kind
            // fails the cast with ClassCastException.
            SuspendTaskLambda lambda = (SuspendTaskLambda) this.create((Collector) value, (Continuation) completion);
            Unit2 unit = Unit2.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 1:
            return ((SuspendTaskLambda) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit2.INSTANCE);
         case 2:
            return ((SuspendTaskLambda) this.create(value, (Continuation) completion)).invokeSuspend(Unit2.INSTANCE);
         case 3: {
            SuspendTaskLambda lambda = (SuspendTaskLambda) this.create((Emission) value, (Continuation) completion);
            Unit2 unit = Unit2.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         default: {
            SuspendTaskLambda lambda = (SuspendTaskLambda) this.create((HttpCallResult) value, (Continuation) completion);
            Unit2 unit = Unit2.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      Unit2 unit = Unit2.INSTANCE;
      switch (kind) {
         case 0:
            ResultUtil.throwOnFailure(result);
            return unit;
         case 1:
            ResultUtil.throwOnFailure(result);
            // Choreographer.getInstance works only on a thread that has a Looper.
            return Choreographer.getInstance();
         case 2:
            ResultUtil.throwOnFailure(result);
            return StateFlowFactory.create(StateDefaults.INITIAL);
         case 3:
            ResultUtil.throwOnFailure(result);
            return unit;
         default:
            ResultUtil.throwOnFailure(result);
            return unit;
      }
   }
}
