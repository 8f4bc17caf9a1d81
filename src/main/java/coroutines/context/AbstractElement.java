/*
 * Base for a context element that stores its own key. fold applies the operation once to the
 * element itself, while get, plus and minusKey pass this element to static helpers in AdtsParser.
 */
package coroutines.context;

import functions.TwoArgFunction;
import parsing.AdtsParser;

public abstract class AbstractElement implements Element {

   public final Key key;

   public AbstractElement(Key key) {
      this.key = key;
   }

   @Override
   public final Object fold(Object initial, TwoArgFunction operation) {
      // A single element folds in one step: the operation receives the initial value and this
      // element.
      return operation.invoke(initial, this);
   }

   @Override
   public Element get(Key key2) {
      return AdtsParser.elementGet(this, key2);
   }

   @Override
   public final Key getKey() {
      return this.key;
   }

   @Override
   public final CoroutineContext plus(CoroutineContext coroutineContext) {
      return AdtsParser.elementPlus(this, coroutineContext);
   }

   @Override
   public CoroutineContext minusKey(Key key2) {
      return AdtsParser.elementMinusKey(this, key2);
   }
}
