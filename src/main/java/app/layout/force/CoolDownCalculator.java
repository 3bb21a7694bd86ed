/*
 * Layout extension that, when applied to a ForceLayouter, registers a cool-down initializer, a
 * stage and a finalizer. It passes itself to the initializer and the finalizer, which can read the
 * factor through coolDownFactorOf. COOL_DOWN_KEY is a public string key.
 */
package app.layout.force;

public class CoolDownCalculator extends LayoutExtension {
   public static final Object COOL_DOWN_KEY;
   private double coolDownFactor;

   static {
      COOL_DOWN_KEY = "CoolDownCalculator.DP_KEY_COOL_DOWN_FACTOR";
   }

   public CoolDownCalculator(double coolDownFactor) {
      this.coolDownFactor = coolDownFactor;
   }

   public void apply(ForceLayouter layouter) {
      super.apply(layouter);
      layouter.addInitializer(new CoolDownInitializer(this));
      layouter.addStage(new CoolDownStage());
      layouter.addFinalizer(new GroupRemover(this));
   }

   public double getCoolDownFactor() {
      return this.coolDownFactor;
   }

   public void setCoolDownFactor(double coolDownFactor) {
      this.coolDownFactor = coolDownFactor;
   }

   static double coolDownFactorOf(CoolDownCalculator calculator) {
      return calculator.coolDownFactor;
   }
}
