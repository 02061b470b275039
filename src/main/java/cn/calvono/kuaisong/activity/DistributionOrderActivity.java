/*
 * Subclass of OrderDetailActivity that adds nothing, so it behaves exactly like its parent.
 */
package cn.calvono.kuaisong.activity;

public class DistributionOrderActivity extends OrderDetailActivity {
}
